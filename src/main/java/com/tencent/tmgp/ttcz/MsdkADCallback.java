package com.tencent.tmgp.ttcz;

import com.tencent.msdk.api.ADRet;
import com.tencent.msdk.api.WGADObserver;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.tools.Logger;

class MsdkADCallback implements WGADObserver
{

    /****************广告回调信息*******************/
    @Override
    public void OnADNotify(ADRet ADRet) {
        Logger.d("MsdkADCallback OnADNotify:" + ADRet.toString());

        MsdkCallback.sendResult(ADRet.toString());

    }
    
    @Override
    public void OnADBackPressedNotify(ADRet ADRet){
        Logger.d("MsdkADCallback OnADBackPressedNotify:"+ADRet.toString());
        
        // The ad is closed for the same scene the back press was reported on.
        int scene = ADRet.scene;
        WGPlatform.WGCloseAD(scene);

    }
}
