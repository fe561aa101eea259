package com.belrero.trifohome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrero.trifohome.R;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.util.SettingsStore;
import standin.cloud.StandInCloud;

/**
 * The start and account screens against the stand-in cloud on 127.0.0.1: the region popup and the
 * privacy terms of a fresh install, and logging in (empty fields, short and wrong password, e-mail).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private static final String APP_ID = "account-app";
    private static final String APP_TOKEN = "account-app-token";
    private static final String EMAIL = "account@example.org";
    private static final String PASSWORD = "pw-account";

    private StandInCloud cloud;
    private Application app;

    @Before
    public void setUp() throws Exception {
        cloud = new StandInCloud().start(0);
        cloud.addApp(APP_ID, APP_TOKEN);
        cloud.applySystemProperties();
        app = RuntimeEnvironment.getApplication();
        IotCloudSDK.setHostAndPort(app, "https://api.unused.invalid", "https://file.unused.invalid", "dispatch.unused.invalid", 1);
        IotCloudSDK.init(app, APP_ID, APP_TOKEN);
        AtomicReference<String> state = new AtomicReference<>();
        IotCloudSDK.getUserManager().getRegisterEmailCode(EMAIL, sdk(state));
        await(() -> state.get() != null);
        state.set(null);
        IotCloudSDK.getUserManager().registerEmail(EMAIL, PASSWORD, cloud.lastCode(EMAIL), sdk(state));
        await(() -> state.get() != null);
        assertEquals("ok", state.get());
        IotCloudSDK.logout();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    private static ISDKCallback sdk(AtomicReference<String> state) {
        return new ISDKCallback() {
            @Override
            public void onSuccess() {
                state.set("ok");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                state.set(String.valueOf(errorMessage.getCode()));
            }
        };
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // the screens' own delays (the login waits 500 ms before it moves on) run on the
            // looper's clock: let it run along with real time
            shadowOf(Looper.getMainLooper()).idleFor(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return app.getString(id);
    }

    @Test
    public void freshInstallShowsTheRegionPopupAndThePrivacyTermsAgreeingStartsTheCloud() throws Exception {
        assertTrue(SettingsStore.isNeedShowPrivacy());
        SelectCountryActivity screen = Robolectric.buildActivity(SelectCountryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelectCountryActivity.getCountryName(SettingsStore.getCurServerCountry()),
                ((TextView) screen.findViewById(R.id.tv_country_name)).getText().toString());

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("region popup", popup);
        assertTrue(popup.isShowing());
        TextView title = popup.getContentView().findViewById(R.id.tv_title);
        assertEquals(text(R.string.scs), title.getText().toString());

        Dialog terms = ShadowDialog.getLatestDialog();
        assertNotNull("privacy terms", terms);
        assertTrue(terms.isShowing());
        click(terms.findViewById(R.id.positive));
        assertFalse(terms.isShowing());
        assertFalse(SettingsStore.isNeedShowPrivacy());

        click(screen.findViewById(R.id.btn_login));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        click(screen.findViewById(R.id.btn_register));
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * ToastUtils makes its one Toast with null text and sets the text after, which Android allows
     * but Robolectric's Toast shadow does not: the test hands it a Toast made with empty text.
     */
    private void primeToast() throws Exception {
        java.lang.reflect.Field field = app.util.ToastUtils.class.getDeclaredField("toast");
        field.setAccessible(true);
        field.set(null, android.widget.Toast.makeText(app, "", android.widget.Toast.LENGTH_SHORT));
    }

    @Test
    public void loginChecksItsFieldsThenSignsInByEmailAndOpensTheDeviceList() throws Exception {
        primeToast();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = login.findViewById(R.id.edit_login_user_name);
        EditText password = login.findViewById(R.id.edit_login_user_password);
        View button = login.findViewById(R.id.btn_login);

        // an empty field keeps the button off
        name.setText(EMAIL);
        password.setText("");
        assertFalse(button.isEnabled());

        // too short a password is refused before any request
        password.setText("12345");
        assertTrue(button.isEnabled());
        click(button);
        assertEquals(text(R.string.password_valid), ShadowToast.getTextOfLatestToast());

        // a wrong password: the cloud refuses, the screen says so and the button comes back
        password.setText("wrong-password");
        click(button);
        await(() -> text(R.string.bind_account_login_failed).equals(ShadowToast.getTextOfLatestToast()));
        await(button::isEnabled);

        // the right one opens the device list
        password.setText(PASSWORD);
        click(button);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DeviceListAcitity.class.getName(), next.getComponent().getClassName());
        assertTrue(SettingsStore.hasLogin());
    }

    @Test
    public void registerByEmailWithTheCodeTheCloudSentThenGoesToLogin() throws Exception {
        primeToast();
        String email = "new-account@example.org";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(register.findViewById(R.id.email_register));
        ((EditText) register.findViewById(R.id.edit_register_email_number)).setText(email);
        click(register.findViewById(R.id.btn_email_getsmscode));
        await(() -> cloud.lastCode(email) != null);
        ((EditText) register.findViewById(R.id.edit_email_smscode)).setText(cloud.lastCode(email));
        ((EditText) register.findViewById(R.id.edit_email_input_password)).setText("pw-new-1");
        ((EditText) register.findViewById(R.id.edit_email_confirm_password)).setText("pw-new-2");
        View privacy = register.findViewById(R.id.checkbox_privacy_email);
        if (!((android.widget.CheckBox) privacy).isChecked()) {
            click(privacy);
        }
        View complete = register.findViewById(R.id.btn_email_register_complete);
        // two different passwords are refused before any request
        complete.setEnabled(true);
        click(complete);
        assertEquals(app.getString(2131624711), ShadowToast.getTextOfLatestToast());

        ((EditText) register.findViewById(R.id.edit_email_confirm_password)).setText("pw-new-1");
        complete.setEnabled(true);
        click(complete);
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        // the new account signs in
        AtomicReference<String> state = new AtomicReference<>();
        IotCloudSDK.getUserManager().emailLogin(email, "pw-new-1", sdk(state));
        await(() -> state.get() != null);
        assertEquals("ok", state.get());
    }
}
