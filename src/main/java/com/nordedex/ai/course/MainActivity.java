/*
 * Bridges a Unity game to Android services: permissions, the camera, memory figures, WeChat login,
 * payment, sharing and subscription, and Lelink screen casting. Unity calls the public methods
 * directly. Results go back through UnitySendMessage as one "cmd:msg" string to the _PluginWrap
 * object's HandleMessage. Shared state links the calls in order: onCreate sets mActivityManager
 * for the memory methods, InitWechatAPI sets api for every WeChat call, and each Lelink browse
 * callback replaces leLinkBrowseList, which the index-based connect, disconnect and play methods
 * read.
 */
package com.nordedex.ai.course;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Holds the Uri made by the latest getTempUri call; each OpenCamera call overwrites it.
     */
    Uri tempPhotoUri ;

    /**
     * Stays null until onCreate runs, so the three memory methods work only after the activity is
     * created.
     */
    private ActivityManager mActivityManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    }

    /**
     * Every asynchronous result in this class funnels through here, e.g. cmd "LeLinkBrowseResult"
     * and msg "0" reach Unity as "LeLinkBrowseResult:0"; msg may itself contain further colons.
     */
    public void UnitySendMessage(String cmd, String msg) {
        Log.d("Unity","_____UnitySendMessage1");
        UnityPlayer.UnitySendMessage("_PluginWrap", "HandleMessage", cmd + ":" + msg);
        Log.d("Unity","_____UnitySendMessage2");
    }

    public void  AndroidCallUnity(String GameObjName, String funcName, String message) {
        UnityPlayer.UnitySendMessage(GameObjName, funcName, message);
    }

    /**
     * Test round trip: shows a toast, then calls receiveObj.UnityMethod in Unity with a fixed
     * payload.
     */
    public void  UnityCallAndroid() {
        Toast.makeText(this, "unity调用android成功", Toast.LENGTH_LONG).show();
        AndroidCallUnity("receiveObj","UnityMethod", "11111111111111");
    }

    /**
     * Returns the PermissionChecker result (0 granted, -1 denied, -2 denied by app op), or -3
     * below API 23 or when the check throws, so -3 never clashes with a real result.
     */
    public static int checkPermission(Activity context, String permission) {
        int hasPermission = -3;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasPermission = PermissionChecker.checkSelfPermission(context, permission);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasPermission;
    }

    public static boolean CheackPermissionShouldShow(Activity context, String permission)
    {
        return ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }

    /**
     * permissionGroup is split with flag as a regular expression, so "a,b" with "," requests
     * ["a","b"]. A regex metacharacter such as "|" in flag changes the split. The request code is
     * always 1, and the method returns true whatever the user later chooses.
     */
    public static boolean RequirePermission(Activity context, String permissionGroup, String flag)
    {
        String[] permList = permissionGroup.split(flag);
        ActivityCompat.requestPermissions(context, permList, 1);
        return true;
    }

    /**
     * Opens the system app-details screen for the given context's package, built as the URI
     * "package:" plus its package name.
     */
    public void OpenSetting(Context context)
    {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + context.getPackageName()));

        context.startActivity(intent);
    }

    /**
     * The value passed as resultCode is really the request code. onActivityResult later echoes it
     * to Unity, so Unity can tell which capture finished.
     */
    public void OpenCamera(int resultCode, String SavePath, String TmpImageName) {
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Log.d("Unity","SavePath =" + SavePath);
        // The camera app writes the photo to this file Uri instead of returning a thumbnail in the
        // result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri(SavePath, TmpImageName));

        startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fires for every activity result, not only the camera. With request code 100 and a
        // confirmed capture, Unity receives "100:-1", since RESULT_OK is -1.
        Log.d("Unity","_______onActivityResult =" + requestCode + ":" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        UnitySendMessage("" + requestCode, "" + resultCode);
    }

    public Uri getTempUri(String SavePath, String TmpImageName) {
        // Installs a fresh VM policy, replacing the current one, before Uri.fromFile is used to
        // hand the file Uri to another app.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        tempPhotoUri = Uri.fromFile(getTempFile(SavePath, TmpImageName));
        return tempPhotoUri;
    }

    /**
     * 生成临时图片文件
     */
    private File getTempFile(String SavePath, String TmpImageName) {
        // SavePath must name an existing writable directory; the file is created directly in it.
        File file = new File(SavePath, TmpImageName);
        try {
            // Leaves an existing file untouched (createNewFile just returns false). On IOException
            // the trace is printed and the File is still returned.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
    /**
     * Joins the three readings with "-", e.g. "3.63GB-1.20GB-512.00MB". Any part can instead be
     * the fixed failure string.
     */
    public  String getMemoryInfo()
    {
        return GetTotalMemory() + "-" + GetAvailMemory() + "-" + GetCurrentProcessMemory();
    }

    public String GetCurrentProcessMemory()
    {
        String pkgName = getPackageName();
        Log.d("Unity","__getCurrentProcessMemory pkgName=" + pkgName);
        // Scans the running processes for the one whose name equals the package name, i.e. this
        // app's main process.
        List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processes){
            if (info.processName.equals(pkgName)) {
                int[] pids = new int[] { info.pid };
                Debug.MemoryInfo[] memoryInfo = mActivityManager.getProcessMemoryInfo(pids);
                // getTotalPrivateDirty is in kB, so 524288 kB / 1024 gives "512.00MB".
                int memSize = memoryInfo[0].getTotalPrivateDirty();
                float temp = memSize / 1024f;
                Log.d("Unity","__getCurrentProcessMemory temp=" + temp);
                return String.format("%.2f",temp) + "MB";
            }
        }
        // Reached when no running process matches the package name.
        return "获取失败";
    }

    public String GetTotalMemory()
    {
        float temp;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            // Reads only the first line of /proc/meminfo, e.g. "MemTotal: 3809412 kB", and splits
            // on whitespace so fields[1] is the kB count.
            String[] fields = br.readLine().split("\\s+");
            br.close();
            int totalKb = Integer.parseInt(fields[1]);
            // kB to GB: 3809412 / 1024 / 1024 ≈ 3.63, formatted as "3.63GB".
            temp = totalKb / 1024f / 1024f;
            Log.d("Unity","__getTotalMemory temp=" + temp);

        } catch (IOException e) {
            // Only IOException maps to the failure string.
            return "获取失败";
        }
        return String.format("%.2f",temp) + "GB";
    }

    public String GetAvailMemory()
    {
        // 获取android当前可用内存大小
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(mi);

        Log.d("Unity","___getAvailMemory availMem=" + mi.availMem);
        // availMem is in bytes, so three divisions by 1024 give GB, e.g. 1288490188 bytes is
        // "1.20GB".
        float temp = mi.availMem / 1024f / 1024f / 1024f;
        return String.format("%.2f",temp) + "GB";
    }

    //=========================微信SDK======================
    private IWXAPI api;
    private static final String APP_ID = "wx88888888";

    /**
     * Must run before any other WeChat method, since they all dereference api.
     */
    public void InitWechatAPI(Context context,String appId)
    {
        Log.d("InitWechatAPI",appId);
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    /**
     * Trusts api.isWXAppInstalled first. If that says no, it falls back to scanning every
     * installed package for the client's package name, so a visible install counts as present.
     */
    public boolean isWxAppInstalledAndSupported(Context context) {
        if(!api.isWXAppInstalled()) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String pn = packageInfos.get(i).packageName;
                    if (pn.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
            return false;
        } else
            return true;
    }

    /**
     * Asks for user-info scope with a fixed state string. The auth response is delivered by the
     * WeChat SDK outside this class, not through onActivityResult.
     */
    public void SendAuthRequest()
    {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";//授权获取用户的基本信息
        req.state = "big_ke_xue_state";
        Log.d("Unity","sendReq");
        api.sendReq(req);
    }

    /**
     * All fields come from the caller, normally a server-side prepay order. A false return from
     * sendReq and any exception are only logged, never reported to Unity.
     */
    public void SendWechatPayRequest(final String appId,final String partnerId,final String prepayId,final String nonceStr,final String timeStamp,final String sign,final String packageValue)
    {
        Log.d("Unity","SendWechatPayRequest");
        try{
            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId= prepayId;
            request.nonceStr= nonceStr;
            request.timeStamp= timeStamp;
            request.sign= sign;
            request.packageValue = packageValue;
            Log.d("Unity","发送支付请求");
            if(api.sendReq(request))
                Log.d("Unity","微信支付调起成功");
            else {
                Log.d("Unity","微信支付调起失败");
            }
        }catch(Exception e)
        {
            Log.d("Unity","微信支付异常"+e.getMessage());
        }

    }

    /**
     * IsMoment is copied straight into req.scene, so Unity must pass the SDK's scene constant (0
     * for a chat session, 1 for Moments). Url is reused as the text, music URL, video URL or page
     * URL, depending on the type.
     */
    public void SendWXMediaMessage(int IsMoment,String TypeString,String title,String Url,String descriptionInfo,byte[] thumbData)
    {
        // Maps the type name to an internal code. An unknown name keeps -1, and "webpage" maps to
        // 5; neither has a case below, so both become a webpage share.
        int type = -1;
        switch(TypeString)
        {
            case "text":
                type = 0;
                break;
            case "image":
                type = 1;
                break;
            case "music":
                type = 2;
                break;
            case "video":
                type = 3;
                break;
            case "webpage":
                type = 5;
                break;
            case "miniprogram":
                type = 4;
                break;
        }
        WXMediaMessage.IMediaObject mediaObject = null;
        switch(type)
        {
            case 0:
                mediaObject = new WXTextObject();
                ((WXTextObject) mediaObject).text = Url;
                break;
            case 1:
                // For images the thumbData bytes are the image content itself, which is why the
                // thumbnail step below skips "image".
                mediaObject = new WXImageObject(thumbData);
                break;
            case 2:
                mediaObject = new WXMusicObject();
                ((WXMusicObject) mediaObject).musicUrl = Url;
                break;
            case 3:
                mediaObject = new WXVideoObject();
                ((WXVideoObject) mediaObject).videoUrl = Url;
                break;
            case 4:
                // The mini program's id and page path are fixed here; only the fallback web URL
                // comes from the caller.
                WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                miniProgramObject.webpageUrl = Url; // 兼容低版本的网页链接
                miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                miniProgramObject.userName = "gh_xxxxxxxxxxxx";     // 小程序原始id
                miniProgramObject.path = "/pages/media";            // 小程序页面路径
                mediaObject = miniProgramObject;
                break;
            default:
                mediaObject = new WXWebpageObject();
                ((WXWebpageObject) mediaObject).webpageUrl = Url;
                break;
        }
        final WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.mediaObject = mediaObject;
        msg.description =descriptionInfo;

        // A thumbnail is attached only when bytes were given and the share is not an image.
        if(!TypeString.equals("image")) {
            if (thumbData != null) {
                Log.d("Unity","SetTHumbData");
                msg.thumbData = thumbData;
            }
        }

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type name doubles as the transaction tag, so a response can be matched to the kind
        // of share.
        req.transaction = TypeString;
        req.message = msg;
        req.scene = IsMoment;
        api.sendReq(req);
    }

    //发起订阅消息请求。
    public void SendSubscribeMessage(int scene,String templateID,String reserved)
    {
        // Requests a one-time subscription for a message template; scene and reserved are passed
        // through unchanged for the SDK to echo back.
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = scene;
        req.templateID = templateID; // 订阅消息模板ID
        req.reserved = reserved;
        api.sendReq(req);
    }

    //=========================LeLink SDK========================
    IBindSdkListener mBindSdkListener = new IBindSdkListener() {
        @Override
        public void onBindCallback(boolean success) {
            Log.d("Unity", "mBindSdkListener =" + success);
            // Unity receives "LeLinkBindResult:success" or "LeLinkBindResult:failed"; bind results
            // reach Unity only through this callback.
            UnitySendMessage("LeLinkBindResult", (success ? "success" : "failed"));
        }
    };

    /**
     * Registers the bind listener before bindSdk so the result of this bind is not missed.
     */
    public void LeLinkInit(Activity context,  String appID, String appSecret)
    {
        LelinkSourceSDK.getInstance().setBindSdkListener(mBindSdkListener).setSdkInitInfo(context,appID,appSecret).bindSdk();
    }

    public void LeLinkQuit()
    {
        LelinkSourceSDK.getInstance().unBindSdk();
    }

    //开始搜索设备
    private IBrowseListener browserListener = new IBrowseListener() {
        @Override
        public void onBrowse(int result, List<LelinkServiceInfo> list) {
            // Each callback replaces the whole list, so indexes Unity got earlier may now point at
            // a different device or fall out of range.
            leLinkBrowseList = list;

            Log.d("Unity", "browserListener list result =" + result);
            // Only the result code is sent; Unity then reads devices one by one through
            // GetLeLinkBrowserListCount and GetLeLinkBrowserInfoByIndex.
            UnitySendMessage("LeLinkBrowseResult", "" + result);
        }
    };
    /**
     * The listener is set before startBrowse so the first result is delivered.
     */
    public void LeLinkStartBrowse(){
        LelinkSourceSDK.getInstance().setBrowseResultListener(browserListener);
        LelinkSourceSDK.getInstance().startBrowse();

    }
    public  void LeLinkStopBrowse(){
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    /**
     * Snapshot of the last browse result. Every index-based Lelink method here reads it, and it
     * stays null until the first onBrowse.
     */
    List<LelinkServiceInfo> leLinkBrowseList;
    List<LelinkServiceInfo> leLinkConnectedList;
    LelinkServiceInfo CurConnectedInfo;

    /**
     * A null list counts as empty, so Unity gets 0 before any browse has finished.
     */
    private int  GetLelinkInfoListCount(List<LelinkServiceInfo> InfoList)
    {
        return InfoList != null ? InfoList.size() : 0;
    }

    private LelinkServiceInfo GetLeLinkInfoFromList(List<LelinkServiceInfo> InfoList,int index)
    {
        // Any null list or out-of-range index gives null instead of throwing; callers turn that
        // into an empty string or a failure message.
        if(InfoList != null && index >= 0 && index < InfoList.size())
        {
            return InfoList.get(index);
        }

        return null;
    }

    public int GetLeLinkBrowserListCount()
    {
       return GetLelinkInfoListCount(leLinkBrowseList);
    }
    public String GetLeLinkBrowserInfoByIndex(int index)
    {
        return GetLeLinkInfoStrByIndex(leLinkBrowseList,index);
    }

    private String GetLeLinkInfoStrByIndex(List<LelinkServiceInfo> InfoList,int index)
    {
        LelinkServiceInfo info = GetLeLinkInfoFromList(InfoList,index);

        return GetLeLinkInfoStr(info);
    }

    private String GetLeLinkInfoStr(LelinkServiceInfo info)
    {
        String strRet = "";

        if(info != null)
        {
            // Format is name_ip_types. A null device gives "", which Unity can treat as no device.
            strRet = "" + info.getName() + "_" + info.getIp() + "_" + info.getTypes();
        }

        return strRet;
    }

    IConnectListener mConnectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo info, int state) {
            // Every successful connect reports "LeLinkConnectResult:Success_" followed by the
            // device name and a fixed message; state is not sent.
            String msgInfo = info.getName() + "连接成功";
            UnitySendMessage("LeLinkConnectResult", "Success_" + msgInfo );
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info, int errorCode, int extra) {
            String msgInfo = null;
            // Each known code and extra combination picks a fixed message after the device name.
            // An errorCode outside the three checked leaves msgInfo null, so Unity receives
            // "Failed_null".
            if (errorCode == 212012) {
                msgInfo = info.getName() + "等待用户确认";
            } else if (errorCode == 212000) {
                switch (extra) {
                    case 212013:
                        msgInfo = info.getName() + "连接被拒绝";
                        break;
                    case 212014:
                        msgInfo = info.getName() + "防骚扰响应超时";
                        break;
                    case 212015:
                        msgInfo = info.getName() + "已被加入投屏黑名单";
                        break;
                    default:
                        msgInfo = info.getName() + "连接断开";
                        break;
                }
            } else if (errorCode == 212010) {
                if(extra == 212018)
                    msgInfo = info.getName() + "不在线";
                else
                    msgInfo = info.getName() + "连接失败";
            }

            UnitySendMessage("LeLinkConnectResult", "Failed_" + msgInfo);
        }
    };

    public void LeLinkStartConnect(int serviceInfoIndex)
    {
        // The connect listener is set on every call, before connect, so this attempt's callbacks
        // reach Unity.
        LelinkSourceSDK.getInstance().setConnectListener(mConnectListener);
        LelinkServiceInfo info = GetLeLinkInfoFromList(leLinkBrowseList,serviceInfoIndex);
        if(info != null)
            LelinkSourceSDK.getInstance().connect(info);
        else
        {
            // An index not in the current browse list fails at once, with no SDK call.
            UnitySendMessage("LeLinkConnectResult", "Failed_" + "设备不在线");
        }
    }

    /**
     * Returns the SDK's disconnect result, or false when the index has no device in the latest
     * browse list.
     */
    public boolean LeLinkStopConnect(int serviceInfoIndex)
    {
        LelinkServiceInfo info = GetLeLinkInfoFromList(leLinkBrowseList,serviceInfoIndex);
        if(info != null) {
            return LelinkSourceSDK.getInstance().disconnect(info);
        }
        return false;
    }

    public String GetLeLinkConnectedInfo()
    {
        List<LelinkServiceInfo> list = LelinkSourceSDK.getInstance().getConnectInfos();
        // Only the first connected device is described; an empty list gives "".
        if(list.size() > 0)
        {
            LelinkServiceInfo info = list.get(0);
            return GetLeLinkInfoStr(info);
        }
        return "";
    }

    /**
     * Forwards each player event as "LeLinkPlayerListener:" plus the event name, with its
     * arguments joined by "_", e.g. "onPositionUpdate_5000_60000".
     */
    ILelinkPlayerListener lelinkPlayerListener = new ILelinkPlayerListener() {

        public void onLoading() {
            UnitySendMessage("LeLinkPlayerListener", "onLoading");
        }

        public void onStart() {
            UnitySendMessage("LeLinkPlayerListener", "onStart");
        }

        public void onPause() {
            UnitySendMessage("LeLinkPlayerListener", "onPause");
        }

        public void onCompletion() {
            UnitySendMessage("LeLinkPlayerListener", "onCompletion");
        }

        public void onStop() {
            UnitySendMessage("LeLinkPlayerListener", "onStop");
        }

        public void onSeekComplete(int position) {
            UnitySendMessage("LeLinkPlayerListener", "onSeekComplete_" +  position);
        }

        public void onInfo(int type, int extra) {
            UnitySendMessage("LeLinkPlayerListener", "onInfo_" + type + "_" + extra);
        }

        public void onInfo(int type, String extra) {
            UnitySendMessage("LeLinkPlayerListener", "onInfo_" + type + "_"  + extra);
        }

        public void onError(int what, int extra) {
            UnitySendMessage("LeLinkPlayerListener", "onError_" + what + "_" + extra);
        }

        public void onVolumeChanged(float percent) {
            UnitySendMessage("LeLinkPlayerListener", "onVolumeChanged_" + percent);
        }

        public void onPositionUpdate(long position, long duration) {
            UnitySendMessage("LeLinkPlayerListener", "onPositionUpdate_" + position + "_" + duration);
        }
    };

    /**
     * The device comes from the browse list by index and may be null for a bad index. The player
     * listener is registered only in LeLinkStartPlayer, not here.
     */
    public void	LeLinkFastStartPlayer(int serviceInfoIndex,String url, int startPos, boolean isLoop)
    {
        LelinkServiceInfo info = GetLeLinkInfoFromList(leLinkBrowseList,serviceInfoIndex);
        LelinkSourceSDK.getInstance().startPlayMediaImmed(info,url,startPos,isLoop);
    }

    /**
     * Takes no device argument and leaves the choice of target to the SDK. The play listener is
     * set first so loading and start events reach Unity.
     */
    public void	LeLinkStartPlayer(String url, int startPos, boolean isLoop)
    {
        LelinkSourceSDK.getInstance().setPlayListener(lelinkPlayerListener);
            LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
        playerInfo.setUrl(url);
        // A start position of zero or less is not set, leaving the SDK default.
        if(startPos > 0) {
            playerInfo.setStartPosition(startPos);
        }

        // Maps the flag to loop mode 1 for on and 0 for off.
        playerInfo.setLoopMode(isLoop ? 1 : 0);

        LelinkSourceSDK.getInstance().startPlayMedia(playerInfo);
    }

    public void	PausePlayer()
    {
        LelinkSourceSDK.getInstance().pause();
    }

    public void	ResumePlayer()
    {
        LelinkSourceSDK.getInstance().resume();
    }

    public void	StopPlayer()
    {
        LelinkSourceSDK.getInstance().stopPlay();
    }

    public void	SeekPlayer(int ms)
    {
        LelinkSourceSDK.getInstance().seekTo(ms);
    }

    /**
     * true steps the volume up one notch and false steps it down; no absolute level is set.
     */
    public void	SetVolume(boolean flag)
    {
        if(flag)
        {
            LelinkSourceSDK.getInstance().addVolume();
        }else{
            LelinkSourceSDK.getInstance().subVolume();
        }
    }
}
