/*
 * Drives MainActivity's WeChat calls through the WeChat SDK with no WeChat app installed. Before
 * each test, the activity's private api field is swapped for a proxy that records every request
 * given to sendReq and then passes each call on to the SDK's own object. A test can therefore
 * inspect a request even though the SDK fails to send it. Tests also read the SDK's and the app's
 * log lines and the package manager shadow.
 */
package com.nordedex.ai.course;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.tencent.mm.opensdk.modelbase.BaseReq;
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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The real SDK, with no WeChat app installed; each request handed to it is recorded on the way. */
public class WechatTest extends AppTest {
    private final List<BaseReq> sent = new ArrayList<>();

    @Before
    public void initApi() throws Exception {
        // InitWechatAPI must run first because it creates the api object that the proxy wraps.
        activity.InitWechatAPI(activity, "wx123");
        // api is private, so reflection reads it and writes the proxy back; renaming the field
        // breaks this setup.
        Field field = MainActivity.class.getDeclaredField("api");
        field.setAccessible(true);
        IWXAPI real = (IWXAPI) field.get(activity);
        field.set(activity, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    try {
                        return method.invoke(real, args);
                    } catch (InvocationTargetException e) {
                        // Unwrapping the InvocationTargetException makes the SDK's own exception
                        // reach MainActivity, as it would without the proxy.
                        throw e.getCause();
                    }
                }));
    }

    private static boolean logged(String tag, String text) {
        // Matches a substring anywhere in any message logged under the tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void installedCheckFallsBackToThePackageList() {
        assertFalse(activity.isWxAppInstalledAndSupported(activity));

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature("00")};
        // A package named com.tencent.mm with an arbitrary signature is enough to turn the result
        // true.
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        assertTrue(activity.isWxAppInstalledAndSupported(activity));
    }

    @Test
    public void loginAsksForTheUserInfo() {
        activity.SendAuthRequest();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        // With no app installed, the SDK fails to send the request and logs that under its own
        // tag.
        assertTrue(logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed"));
    }

    @Test
    public void payHandsOnEveryFieldAndLogsTheFailure() {
        // Arguments in order: app id, partner id, prepay id, nonce, timestamp, sign and package
        // value; the assertion below reads the PayReq fields in the same order.
        activity.SendWechatPayRequest("wx123", "partner", "prepay", "nonce", "1700000000", "sign", "Sign=WXPay");
        PayReq pay = (PayReq) sent.get(0);
        assertEquals("wx123 partner prepay nonce 1700000000 sign Sign=WXPay", String.join(" ",
                pay.appId, pay.partnerId, pay.prepayId, pay.nonceStr, pay.timeStamp, pay.sign, pay.packageValue));
        // The app also logs the failed launch under the Unity tag, with its own failure text.
        assertTrue(logged("Unity", "微信支付调起失败"));
    }

    @Test
    public void shareBuildsTheMediaObjectOfEachType() {
        byte[] bytes = {1, 2, 3};
        // "other" is not a known type, and the last entry of objects shows that it falls back to a
        // webpage object.
        String[] types = {"text", "image", "music", "video", "webpage", "miniprogram", "other"};
        Class<?>[] objects = {WXTextObject.class, WXImageObject.class, WXMusicObject.class, WXVideoObject.class,
                WXWebpageObject.class, WXMiniProgramObject.class, WXWebpageObject.class};
        List<WXMediaMessage> m = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            // i % 2 alternates the scene between 0 and 1, and the texts u0 to u6 let each media
            // object's field be traced back to its call.
            activity.SendWXMediaMessage(i % 2, types[i], "title", "u" + i, "about", bytes);
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(i);
            // The transaction is the type name itself, and the scene is passed through unchanged.
            assertEquals(types[i] + " " + i % 2, req.transaction + " " + req.scene);
            assertEquals(objects[i], req.message.mediaObject.getClass());
            assertEquals("title about", req.message.title + " " + req.message.description);
            m.add(req.message);
        }
        // For text, the string becomes the text itself. For music, video, webpage, mini program
        // and the fallback, it becomes that object's URL. Index 1, the image, is checked by its
        // bytes instead.
        assertEquals(Arrays.asList("u0", "u2", "u3", "u4", "u5", "u6"), Arrays.asList(
                ((WXTextObject) m.get(0).mediaObject).text, ((WXMusicObject) m.get(2).mediaObject).musicUrl,
                ((WXVideoObject) m.get(3).mediaObject).videoUrl, ((WXWebpageObject) m.get(4).mediaObject).webpageUrl,
                ((WXMiniProgramObject) m.get(5).mediaObject).webpageUrl,
                ((WXWebpageObject) m.get(6).mediaObject).webpageUrl));
        // For an image, the bytes become the image data and no thumbnail is set, while music uses
        // the same bytes as its thumbnail.
        assertArrayEquals(bytes, ((WXImageObject) m.get(1).mediaObject).imageData);
        assertNull(m.get(1).thumbData);
        assertArrayEquals(bytes, m.get(2).thumbData);
    }

    @Test
    public void subscribeHandsOnTheTemplate() {
        activity.SendSubscribeMessage(1, "template", "reserved");
        SubscribeMessage.Req req = (SubscribeMessage.Req) sent.get(0);
        // Scene, template id and reserved text are copied unchanged into the SubscribeMessage
        // request.
        assertEquals("1 template reserved", req.scene + " " + req.templateID + " " + req.reserved);
    }
}
