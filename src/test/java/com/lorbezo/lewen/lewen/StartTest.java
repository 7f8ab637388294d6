package com.lorbezo.lewen.lewen;

import android.app.Activity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsHome() throws Exception {
        Activity main = launch();
        System.out.println("STARTED " + main);
    }
}
