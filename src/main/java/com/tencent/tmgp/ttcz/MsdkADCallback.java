/*
 * Handles MSDK advertisement callbacks: an ad notification is only logged, while a back press on
 * an ad closes the ad for the scene it reports.
 */
package com.tencent.tmgp.ttcz;

import com.tencent.msdk.api.ADRet;
import com.tencent.msdk.api.WGADObserver;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.tools.Logger;

class MsdkADCallback implements WGADObserver
{

    /****************广告回调信息*******************/
    @Override
    public void OnADNotify(ADRet ret) {
        Logger.d("MsdkADCallback OnADNotify:" + ret.toString());

        MsdkCallback.sendResult(ret.toString());

    }
    
    @Override
    public void OnADBackPressedNotify(ADRet ret){
        Logger.d("MsdkADCallback OnADBackPressedNotify:"+ret.toString());
        
        int scene = ret.scene;
        WGPlatform.WGCloseAD(scene);

    }
}
