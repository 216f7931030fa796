/*
 * Holds a watch's signature and four like switches: its own and its friends', on the watch and in
 * the app. The fields are exposed through getters and printed in full by toString.
 */
package com.brirevan.business.personalcenter.serve.bean;

/**
 * A watch's signature and its like switches (own and friends', on the watch and in the app).
 */
public class PersonalInfoAndLikeRuleResponse {
    public String signature;
    public boolean switchSelf;
    public boolean switchFriend;
    public boolean switchSelfApp;
    public boolean switchFriendApp;

    public String getSignature() {
        return signature;
    }

    public boolean isSwitchSelf() {
        return switchSelf;
    }

    public boolean isSwitchFriend() {
        return switchFriend;
    }

    public boolean isSwitchSelfApp() {
        return switchSelfApp;
    }

    public boolean isSwitchFriendApp() {
        return switchFriendApp;
    }

    @Override
    public String toString() {
        // Prints every field, including the signature, for logging.
        return "PersonalInfoAndLikeRuleResponse{signature='" + signature + "', switchSelf=" + switchSelf
                + ", switchFriend=" + switchFriend + ", switchSelfApp=" + switchSelfApp
                + ", switchFriendApp=" + switchFriendApp + '}';
    }
}
