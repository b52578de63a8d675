/*
 * Declares the callbacks that report third-party SDK results: init, login, logout and ad events
 * each come back with an int code drawn from the constants below.
 */
package com.jaltalin.thirdsdk;

public interface ThirSdkDelegate {
    int SUCCESS = 0;
   int FAIL = 1;

    /**
     * The play codes are not in event order: success is 0, jump 1, fail 2, on up to load failure
     * at 9. PLAY_JUMP has the same value as FAIL, so read each code in the context of the callback
     * that delivered it.
     */
    int PLAY_JUMP = 1;
    int PLAY_FAIL = 2;
    int PLAY_SUCCESS = 0;
    int PLAY_REWARD = 3;
    int PLAY_CLOSE = 4;
    int PLAY_CLICK = 5;

    int PLAY_INIT_SUCCESS = 6;
    int PLAY_INIT_FAIL = 7;
    int PLAY_LOAD_SUCCESS = 8;
    int PLAY_LOAD_FAIL = 9;

    /**
     * 初始化结果回调
     * @param stateCode
     */
    void onInitResult(int stateCode);

    /**
     * 登录结果回调
     * @param stateCode
     * @param uid
     * @param token
     */
    void onLoginResult(int stateCode, final String uid, final String token);

    /**
     * 登出结果回调
     * @param stateCode
     */
    void onLogoutResult(int stateCode);

    void onADResult(int code, String msg);

}
