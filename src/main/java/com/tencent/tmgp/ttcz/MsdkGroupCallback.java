/*
 * Handles MSDK QQ group callbacks for query, bind, unbind and group-key lookup. Each one is
 * reported through bridge.onQueryGroupInfo with a tag naming the operation, the flag, the error
 * code and three strings. A flag of 0 means success. On failure the log text is chosen from
 * errorCode, and the three strings are passed empty, except in unbind.
 */
package com.tencent.tmgp.ttcz;

import com.tencent.msdk.api.GroupRet;
import com.tencent.msdk.api.WGGroupObserver;
import com.tencent.msdk.tools.Logger;

class MsdkGroupCallback implements WGGroupObserver
{

    public MsdkBridge bridge = null;

    MsdkGroupCallback(MsdkBridge b)
    {
        bridge = b;
    }

    @Override
    public void OnQueryGroupInfoNotify(GroupRet ret)
    {
        Logger.d("flag:" + ret.flag + ";" + "errorCode：" + ret.errorCode + ";"
                + "desc:" + ret.desc);
        String sendString = "";

        // getGroupInfo is read only when flag is 0; the failure branch passes empty strings
        // instead of touching it.
        if (ret.flag == 0)
        {
            sendString = "查询成功。\n" + "群昵称为：" + ret.getGroupInfo().groupName
                    + "\n" + "群openID:" + ret.getGroupInfo().groupOpenid + "\n"
                    + "加群Key为：" + ret.getGroupInfo().groupKey;

            MsdkCallback.sendResult(sendString);
            bridge.onQueryGroupInfo("onQueryGroupInfo", ret.flag, ret.errorCode,
                    ret.getGroupInfo().groupName,
                    ret.getGroupInfo().groupOpenid,
                    ret.getGroupInfo().groupKey);
        } else
        {
            // errorCode only picks the log message: any code other than 2002, 2003 or 2007 gets
            // the generic retry text, and the bridge receives the raw code either way.
            if (2002 == ret.errorCode)
            {
                sendString = "查询失败，当前公会没有绑定记录！";
            } else if (2003 == ret.errorCode)
            {
                sendString = "查询失败，当前用户尚未加入QQ群，请先加入QQ群！";
            } else if (2007 == ret.errorCode)
            {
                sendString = "查询失败，QQ群已经解散或者不存在！";
            } else
            {
                sendString = "查询失败，系统错误，请重试！";
            }
            MsdkCallback.sendResult(sendString);
            bridge.onQueryGroupInfo("onQueryGroupInfo", ret.flag, ret.errorCode,
                    "", "", "");
        }

    }

    @Override
    public void OnBindGroupNotify(GroupRet ret)
    {

        Logger.d("flag:" + ret.flag + ";" + "errorCode：" + ret.errorCode + ";"
                + "desc:" + ret.desc);

        String sendString = "";

        if (ret.flag == 0)
        {
            sendString = "绑定成功。";
        } else
        {
            sendString = "绑定失败，系统错误，请重试！";
        }

        MsdkCallback.sendResult(sendString);
        // A bind result carries no group data here, so all three strings are empty whatever the
        // flag.
        bridge.onQueryGroupInfo("onBindGroup", ret.flag, ret.errorCode, "", "",
                "");
    }

    @Override
    public void OnUnbindGroupNotify(GroupRet ret)
    {
        Logger.d("flag:" + ret.flag + ";" + "errorCode：" + ret.errorCode + ";"
                + "desc:" + ret.desc);

        String sendString = "";

        // Success is judged by flag alone. errorCode selects the failure text only when flag is
        // nonzero, so a result with flag 0 counts as success whatever its errorCode.
        if (ret.flag == 0)
        {
            sendString = "解绑成功。";
        } else if (2001 == ret.errorCode)
        {
            sendString = "解绑失败，当前QQ群没有绑定记录！";
        } else if (2003 == ret.errorCode)
        {
            sendString = "解绑失败，用户登录态过期，请重新登陆！";
        } else if (2004 == ret.errorCode)
        {
            sendString = "解绑失败，操作太过频繁，让用户稍后尝试！";
        } else if (2005 == ret.errorCode)
        {
            sendString = "解绑失败，操解绑参数错误！";
        } else
        {
            sendString = "解绑失败，系统错误，请重试！";
        }

        MsdkCallback.sendResult(sendString);
        // Unlike the other handlers, unbind passes ret.desc in the first string slot, the slot
        // that carries the group name on a query success.
        bridge.onQueryGroupInfo("onUnbindGroup", ret.flag, ret.errorCode,
                ret.desc, "", "");
    }

    @Override
    public void OnQueryQQGroupKeyNotify(GroupRet ret)
    {
        Logger.d("flag:" + ret.flag + ";" + "errorCode：" + ret.errorCode + ";"
                + "desc:" + ret.desc);
        String sendString = "";
        // On success the name and openid are forwarded along with the key, although only the key
        // is logged.
        if (ret.flag == 0)
        {
            sendString = "查询成功。\n" + "加群Key为：" + ret.getGroupInfo().groupKey;
            MsdkCallback.sendResult(sendString);
            bridge.onQueryGroupInfo("onQueryQQGroupKey", ret.flag,
                    ret.errorCode, ret.getGroupInfo().groupName,
                    ret.getGroupInfo().groupOpenid,
                    ret.getGroupInfo().groupKey);
        } else
        {
            sendString = "查询失败，请重试！";
            MsdkCallback.sendResult(sendString);
            bridge.onQueryGroupInfo("onQueryQQGroupKey", ret.flag,
                    ret.errorCode, "", "", "");
        }
    }
}
