/*
 * Receives MSDK platform callbacks and turns them into calls on the MsdkBridge given to the
 * constructor, which must be non-null for every handler that uses it. Login results are split by
 * flag into success, error and WeChat token-refresh paths, and tokens are picked out of the token
 * list by type. Most handlers also build a text summary for sendResult, which only writes it to
 * the log. Feedback and card results stop there and never reach the bridge.
 */
package com.tencent.tmgp.ttcz;

import com.tencent.msdk.api.CardRet;
import com.tencent.msdk.api.LocationRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class MsdkCallback implements WGPlatformObserver
{

    public MsdkBridge bridge = null;

    MsdkCallback(MsdkBridge b)
    {
        bridge = b;
    }

    /**
     * Static and shared with the ad and group callbacks; its only effect is one debug log line.
     */
    public static void sendResult(String result)
    {
        Logger.d("result: " + result);
    }

    private void OnLoginSucc(LoginRet ret)
    {
        String open_id = ret.open_id;
        String pf = ret.pf;
        String pf_key = ret.pf_key;
        // Both stay empty when the list holds no matching type, and a later entry of the same kind
        // overwrites an earlier one. Types 1 and 3 both fill token, so with entries of type 1 and
        // then type 3, the type 3 value wins.
        String token = "";
        String pay_token = "";
        // mPlatform is set before onLoginSuccess is called, so the bridge already has the platform
        // while it handles the login.
        bridge.mPlatform = ret.platform;
        for (TokenRet tok : ret.token)
        {
            if (tok.type == 1 || tok.type == 3)
            {
                token = tok.value;
            } else if (tok.type == 2)
            {
                pay_token = tok.value;
            }
        }

        bridge.onLoginSuccess(open_id, pf, pf_key, token, pay_token);
    }

    /**
     * @see WGPlatformObserver#OnLoginNotify(LoginRet)
     * @param ret
     */
    @Override
    public void OnLoginNotify(final LoginRet ret)
    {
        Logger.d("OnLoginNotify called");
        Logger.d("ret.flag" + ret.flag);
        // Flag 0 is success. The listed codes and the default case both end in onLoginError; the
        // listed ones just log desc first. 2005 and 2006 report a WeChat token refresh instead of
        // a login.
        switch (ret.flag)
        {
            case 0:
            {
                this.OnLoginSucc(ret);
                break;
            }
            case -2:
            case 2000:
            case 2001:
            case 2002:
            case 2004:
            {
                Logger.d(ret.desc);
                this.bridge.onLoginError(ret.flag, ret.desc);
                break;
            }
            case 2005:
            {
                String newAccessToken = "";
                String newRefreshToken = "";
                // The access token comes from type 3 and the refresh token from type 5. Missing
                // ones stay empty, yet the refresh is still reported as successful.
                for (TokenRet token : ret.token)
                {
                    if (token.type == 3)
                    {
                        newAccessToken = token.value;
                    } else if (token.type == 5)
                    {
                        newRefreshToken = token.value;
                    }
                }

                this.bridge.onRefreshWXToken(true, newAccessToken,
                        newRefreshToken);
                break;
            }
            case 2006:
            {
                this.bridge.onRefreshWXToken(false, "", "");
                break;
            }
            default:
            {
                this.bridge.onLoginError(ret.flag, ret.desc);
                break;
            }
        }
    }

    /**
     * @see WGPlatformObserver#OnShareNotify(ShareRet)
     * @param ret
     */
    @Override
    public void OnShareNotify(ShareRet ret)
    {

        Logger.d("called");
        String sendString;

        // The flag only chooses the log text; onShare below is called for success and failure
        // alike.
        switch (ret.flag)
        {
            case 0:
            {
                sendString = "Share success\n" + ret.toString();
                break;
            }
            default:
            {
                Logger.d(ret.desc);
                sendString = "Share faild: \n" + ret.toString();
                break;
            }
        }
        sendResult(sendString);
        bridge.onShare(ret.platform, ret.flag, ret.desc, ret.extInfo);
    }

    /**
     * @see WGPlatformObserver#OnWakeupNotify(WakeupRet)
     * @param ret
     */
    @Override
    public void OnWakeupNotify(WakeupRet ret)
    {
        bridge.onWakeupNotify(ret);
    }

    /**
     * @see WGPlatformObserver#OnRelationNotify(RelationRet)
     * @param ret
     */
    @Override
    public void OnRelationNotify(RelationRet ret)
    {
        String sendString = ret.toString();
        Logger.d("OnRelationNotify" + sendString);
        sendResult(sendString);
        // With only a default branch, every flag reaches the bridge under the onRelationNotify
        // tag.
        switch (ret.flag)
        {
            default:
            {
                bridge.onRelationNotify(ret, "onRelationNotify");
                break;
            }
        }

    }

    /**
     * @see WGPlatformObserver#OnFeedbackNotify(int, String)
     * @param flag
     * @param desc
     */
    @Override
    public void OnFeedbackNotify(int flag, String desc)
    {
        // Locale.CHINA fixes how the integer is formatted; the result is only logged and is not
        // sent to the bridge.
        String sendString = String.format(Locale.CHINA, "flag: %d; desc: %s;",
                flag, desc);

        Logger.d(sendString);
        sendResult(sendString);
    }

    public String OnCrashExtMessageNotify()
    {
        Logger.d("OnCrashExtMessageNotify called");

        Date now = new Date();
        // Uses the device's default time zone and locale. A new formatter is made on each call, so
        // concurrent callers never share one.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(now);
        String extraInfo = "new Upload extra crashing message for rqd1.7.8 on "
                + date;
        return extraInfo;
    }

    @Override
    public void OnLocationNotify(RelationRet ret)
    {
        Logger.d(ret);
        String sendString = ret.toString();
        sendResult(sendString);
        // Takes a RelationRet and goes to the same bridge method as OnRelationNotify; only the
        // onLocationNotify tag tells the two apart.
        bridge.onRelationNotify(ret, "onLocationNotify");
    }

    /**
     * @see WGPlatformObserver#OnLocationGotNotify(LocationRet)
     * @param ret
     */
    @Override
    public void OnLocationGotNotify(LocationRet ret)
    {
        Logger.d(ret.toString());
        String sendString = "flag: "
                + ret.flag
                + "\n"
                + "platform: "
                + ret.platform
                + "\n"
                + "longitude: "
                + ret.longitude
                + "\n"
                + "latitude: " + ret.latitude;
        sendResult(sendString);
        bridge.onLocationGot(ret);
    }

    @Override
    public void OnAddWXCardNotify(CardRet ret)
    {
        Logger.d(ret.toString());

        String sendString = "";

        // Every nonzero flag gets the same failure text, and the bridge is never told of card
        // results.
        if (ret.flag == 0)
        {
            sendString = "插卡请求成功";
            Logger.d(ret.toString());
        } else
        {
            sendString = "插卡失败，系统其他错误";
            Logger.d(ret.toString());
        }

        sendResult(sendString);
    }
}
