/*
 * Holds string keys shared by the medal screens: the medal detail activity name, the keys for its
 * data, and statistics event keys.
 */
package app.personalcenter.medal;

/**
 * 勋章用到的常量
 *
 */
public class MedalConstants {

    public static String activityName = "org.brirevan.personalcenter.ActivityShowMedalDetail";
    public static String jsonKey = "jsonMedalDetails";
    public static String respInfoKey = "resp_info";

    public interface StatKeys {
        String enterPersonalInfo = "enter_personal_info";
        String enterGrade = "enter_grade";
        String enterMedal = "enter_medal";
        String medalNum = "medal_num";
    }
}
