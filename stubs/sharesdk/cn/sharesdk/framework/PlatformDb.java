// Stand-in for ShareSDK (not served by any registry here): the account a platform has
// authorised. No platform can authorise in this build, so there is never a user id.
package cn.sharesdk.framework;

public class PlatformDb {

    PlatformDb() {
    }

    /** null: no account has been authorised. */
    public String getUserId() {
        return null;
    }
}
