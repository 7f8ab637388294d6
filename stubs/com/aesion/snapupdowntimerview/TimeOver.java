// Stand-in for TimeOver of SnapUpCountDownTimerView (com.aesion): the EventBus event a finished
// countdown posts.
package com.aesion.snapupdowntimerview;

public class TimeOver {
}
