// Stand-in server, user centre: profile edits, favourites, study history, notices, consultations (问答) with
// teachers, feedback and the teacher certification form.
package server;

import com.google.gson.JsonObject;

final class UserApi extends Api {

    static void routes() {
    }

    /** Notes that the user studied an item (TYPE "1" course, "3" live): the study history lists it. */
    static void studied(String userId, String type, String id) {
        if (user(userId) == null) return;
        JsonObject row = first("studies", "USER_ID", userId, "TYPE", type, "STUDY_ID", id);
        if (row == null) row = insert("studies", o("USER_ID", userId, "TYPE", type, "STUDY_ID", id));
        row.addProperty("STUDYTIME", now());
    }
}
