/*
 * Static facade for analytics calls, all gated by the shared flag mUsed. init stores that flag
 * and, when it is true, keeps the context, applies the debug setting from CfgDebug and then calls
 * updateOnlineConfig. Every other method checks mUsed first and returns early when it is false. On
 * the enabled path, the lifecycle hooks only log the activity, the getters return null or the
 * caller's default, and the rest return without further work.
 */
package com.ixraren.android.vas.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixraren.android.vas.common.CfgMgr;
import com.ixraren.android.vas.common.data.model.CfgDebug;

public class UmengUtil {

    private static final String TAG = CfgMgr.instance().getTag() + "-"
            + UmengUtil.class.getSimpleName();
    public static final String KEY_APPKEY = "UMENG_APPKEY";
    public static final String KEY_CHANNEL = "UMENG_CHANNEL";
    /**
     * Starts true, so calls made before init take the enabled path; init overwrites it for the
     * whole process.
     */
    public static boolean mUsed = true;
    public static Context mAppContext;

    /**
     * Returns "" when disabled but null when enabled, so callers must handle both an empty and a
     * null key.
     */
    public static String getAppKey() {
        if (!mUsed) {
            return "";
        }

        return null;

    }

    public static String getChannel() {
        if (!mUsed) {
            return "";
        }

        return null;
    }

    /**
     * mUsed must be assigned before setDebugMode and updateOnlineConfig run, because both read it;
     * when disabled, mAppContext is left unchanged.
     */
    public static void init(Context c, boolean used) {
        mUsed = used;
        if (!mUsed) {
            return;
        }

        mAppContext = c;
        setDebugMode(CfgDebug.instance().isDebug());
        updateOnlineConfig(c);
    }

    public static void onError(Context c) {
        if (!mUsed) {
            return;
        }
    }

    public static void reportError(Context c, String error) {
        if (!mUsed) {
            return;
        }

    }

    public static void onResume(Activity c) {
        if (!mUsed) {
            return;
        }

        LogUtil.i(TAG, "onResume:" + c);
    }

    public static void onPause(Activity c) {
        if (!mUsed) {
            return;
        }

        LogUtil.i(TAG, "onPause:" + c);
    }

    public static void setDebugMode(boolean b) {
        if (!mUsed) {
            return;
        }
    }

    public static void updateOnlineConfig(Context c) {
        if (!mUsed) {
            return;
        }
    }

    public static void update(Context c) {
        if (!mUsed) {
            return;
        }
    }

    public static void feedback(Context context) {
        if (!mUsed) {
            return;
        }
    }

    /**
     * value is never assigned past null, so isEmpty is true and both paths give the default, e.g.
     * getConfigParams("k", "x") returns "x".
     */
    public static String getConfigParams(String key, String defValue) {
        if (!mUsed) {
            return defValue;
        }

        String value = null;
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }

        return value;
    }

    /**
     * Event names passed to onEvent, which checks mUsed before anything else.
     */
    public enum event_type {
        event_bind_gstpay, // 快速支付-绑卡
        event_bind_gstpay_sucess, // 快速支付-支付
        event_bind, // 普通支付-绑卡
        event_bind_sucess,
        event_firstlogin, // 文一首次登录
        event_guest_sucess, // 游客登录成功
        event_guestlogin_sucess, // 游客登录
        event_login_sucess, // 登录成功
        event_payway, // 支付方式

        event_PWmodified, // 支付密码修改
        event_PWmodified_sucess, // 支付密码修改成功
        event_register, // 注册
        event_register_sucess, // 注册成功
        event_YBpay_sucess, // 支付成功-鸥币
        event_YBpayamount, // 支付金额-鸥币
        event_ZFBpay_sucess, // 支付成功-支付宝
        event_ZFBpayamount, // 支付金额-支付宝

        event_JWKpayamount, // 杰玩卡-支付金额
        event_JWK_sucess, // 杰玩卡-支付成功

        event_Szfpay_sucess, // 手机支付宝-支付成功
        event_Szfpay_wait, // 手机支付宝-进入支付页面次数
        event_Szfpayamount, // 手机支付宝-支付金额

        event_Sftpay_sucess, // 首付通-支付成功
        event_Sftpay_wait, // 首付通-进入支付页面次数
        event_Sftpayamount, // 首付通-支付金额

        event_Mo9pay_sucess, // 摩宝卡-支付成功
        event_Mo9pay_wait, // 摩宝卡-进入支付页面次数
        event_Mo9payamount, // 摩宝卡-支付金额

        event_Cftpay_sucess, // 猫福通-支付成功
        event_Cftpay_wait, // 猫福通-进入支付页面次数
        event_Cftpayamount, // 猫福通-支付金额

        event_GPayamount,//google支付-金额
        event_GPay_wait, // google支付-订单信息请求
        event_GPay_sucess, // google支付-支付成功

        event_WechatPay_success, // 微信支付 成功
        event_WechatPay_wait, // 微信支付 进入页面
        
        event_Unoinpay_success,	//银联支付 成功
        event_UnionPay_wait		//进入页面
    }

    public static void onEvent(event_type et) {
        if (!mUsed) {
            return;
        }
    }
}
