/*
 * Robolectric test that opens each login/register and common screen with the extras it needs and
 * checks one view or loaded URL per screen; no backend is started.
 */
package com.welrevel.znzi.business.loginAndRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.welrevel.znzi.R;
import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.base.Content;
import com.welrevel.znzi.business.Common.view.VideoWebViewActivity;
import com.welrevel.znzi.business.Common.view.WebActivity;
import com.welrevel.znzi.business.Common.view.WebViewActivity;
import com.welrevel.znzi.business.loginAndRegister.view.ForgetPwdActivity;
import com.welrevel.znzi.business.loginAndRegister.view.LoadActivity;
import com.welrevel.znzi.business.loginAndRegister.view.LoginActivity;
import com.welrevel.znzi.business.loginAndRegister.view.PhoneCheckedActivity;
import com.welrevel.znzi.business.loginAndRegister.view.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each activity of loginAndRegister and Common opens with the intent the code builds and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * setup() runs the activity through create, start and resume, so views are inflated and
     * startup loads have run.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /**
     * Compares the URL last loaded by the screen's R.id.webView, as recorded by Robolectric's
     * WebView shadow.
     */
    private static void assertLoads(Activity a, String url) {
        WebView web = a.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void everyStartScreenOpens() {
        // The first four screens need no extras; a non-null key view shows that their layout was
        // set.
        assertNotNull(open(LoadActivity.class, intent(LoadActivity.class)).findViewById(R.id.launch_img));
        assertNotNull(open(LoginActivity.class, intent(LoginActivity.class)).findViewById(R.id.login_btn));
        assertNotNull(open(RegisterActivity.class, intent(RegisterActivity.class)).findViewById(R.id.register_btn));
        assertNotNull(open(ForgetPwdActivity.class, intent(ForgetPwdActivity.class)).findViewById(R.id.change_btn));

        // Bind mode takes a token and a type; with them the main button carries the bind label.
        Intent bind = intent(PhoneCheckedActivity.class).putExtra("token", "{}").putExtra("type", "0");
        PhoneCheckedActivity phone = open(PhoneCheckedActivity.class, bind);
        assertEquals(phone.getString(R.string.hint_bind), ((TextView) phone.findViewById(R.id.register_btn)).getText().toString());

        // WebActivity takes its title and URL from extras and must show the one and load the
        // other.
        Intent web = intent(WebActivity.class).putExtra(WebActivity.EXTRA_TITLE, "用户协议")
                .putExtra(WebActivity.EXTRA_URL, BaseUrl.user_agreement);
        WebActivity agreement = open(WebActivity.class, web);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.center_text)).getText().toString());
        assertLoads(agreement, BaseUrl.user_agreement);

        // WebViewActivity is given the privacy page with the app-page flag set.
        Intent page = intent(WebViewActivity.class).putExtra(WebActivity.EXTRA_URL, BaseUrl.privacy_app)
                .putExtra(WebViewActivity.EXTRA_IS_APP_PAGE, true);
        assertLoads(open(WebViewActivity.class, page), BaseUrl.privacy_app);

        // VideoWebViewActivity reads title and video from a bundle under Content.bundle and loads
        // the video URL in its WebView.
        Bundle video = new Bundle();
        video.putString("title", "安全视频");
        video.putString("video", BaseUrl.BaseURL + "/znZIService/video/1.mp4");
        assertLoads(open(VideoWebViewActivity.class, intent(VideoWebViewActivity.class).putExtra(Content.bundle, video)),
                BaseUrl.BaseURL + "/znZIService/video/1.mp4");
    }
}
