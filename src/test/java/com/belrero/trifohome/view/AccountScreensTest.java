/*
 * Drives the app's start and account screens end to end as Robolectric activities, with the real
 * IotCloudSDK talking to a cloud server run inside the test process. Before each test, setUp
 * starts the server, points the SDK and the static host at it and clears the SDK's static state by
 * reflection. It then registers the EMAIL account with the code the server recorded and logs out,
 * so every test begins with one signed-out account; tearDown stops the server. SDK answers arrive
 * on other threads, so the tests wait with await, which steps the main looper in 10 ms steps
 * alongside real time and gives up after 60 seconds. Views are tapped only through click, which
 * first checks that the view is really visible and shows something.
 */
package com.belrero.trifohome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.callback.ICallback;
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

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.cloud.CloudHostConfig;
import app.util.SettingsStore;
import standin.cloud.StandInCloud;

/**
 * The start and account screens against the stand-in cloud on 127.0.0.1: the region popup and the
 * privacy terms of a fresh install, registering by e-mail, logging in (empty fields, short and
 * wrong password, e-mail), registering and logging in by phone, resetting the password, changing
 * it, signing out from the settings, deleting the account; the language, push, About and policy
 * pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * addApp and init receive this same id and token pair.
     */
    private static final String APP_ID = "account-app";
    private static final String APP_TOKEN = "account-app-token";
    /**
     * The account every test starts with; setUp registers it with PASSWORD.
     */
    private static final String EMAIL = "account@example.org";
    private static final String PASSWORD = "pw-account1";

    private StandInCloud cloud;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, started with start(0) and stopped in tearDown.
        cloud = new StandInCloud().start(0);
        cloud.addApp(APP_ID, APP_TOKEN);
        // Must run before the next line, which reads cloud.static.host from the system properties.
        cloud.applySystemProperties();
        // as the app's cloud start does: the static host from the setting, whose certificate the phone trusts
        CloudHostConfig.currentHost = System.getProperty("cloud.static.host");
        host.StandInTrust.install();
        app = RuntimeEnvironment.getApplication();
        // every test is a new start of the app: so are the SDK's static list of need-login listeners
        // and its instance, which keeps the Application it was made with (its stored push id)
        for (String field : new String[]{"needLoginListeners", "instance"}) {
            // setAccessible lets the test write these fields whatever their access, and passing
            // null as the target works because the fields are static.
            java.lang.reflect.Field started = IotCloudSDK.class.getDeclaredField(field);
            started.setAccessible(true);
            started.set(null, null);
        }
        // The SDK's own hosts are given names under .invalid, a top-level domain reserved never to
        // resolve.
        IotCloudSDK.setHostAndPort(app, "https://api.unused.invalid", "https://file.unused.invalid", "dispatch.unused.invalid", 1);
        IotCloudSDK.init(app, APP_ID, APP_TOKEN);
        AtomicReference<String> state = new AtomicReference<>();
        // Registration needs the code the server records for the address: request it, wait for the
        // callback, then read it back with lastCode.
        IotCloudSDK.getUserManager().getRegisterEmailCode(EMAIL, sdk(state));
        await(() -> state.get() != null);
        // Cleared so that the next await waits for the register callback instead of seeing the
        // answer to the code request.
        state.set(null);
        IotCloudSDK.getUserManager().registerEmail(EMAIL, PASSWORD, cloud.lastCode(EMAIL), sdk(state));
        await(() -> state.get() != null);
        assertEquals("ok", state.get());
        // Logged out so that each test begins signed out; tests that need a session call signIn or
        // emailLogin.
        IotCloudSDK.logout();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /**
     * Turns the SDK callback into one string: "ok" on success, or the error code as text on
     * failure, so waits and asserts compare a single value.
     */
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

    /**
     * Polls the condition until it is true, and fails the test once 60 s of wall time have passed.
     * Each round both advances the paused main looper by 10 ms and sleeps 10 ms, so that delayed
     * posts and callbacks from the SDK's threads both make progress.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // the screens' own delays (the login waits 500 ms before it moves on) run on the
            // looper's clock: let it run along with real time
            shadowOf(Looper.getMainLooper()).idleFor(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Runs the main looper along with real time for a while. */
    private static void idleFor(long millis) throws InterruptedException {
        // Passes await a condition on the wall clock only; 1000 ms gives at most about 100 rounds,
        // each with 10 ms of looper time.
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() >= end);
    }

    /** "ok" when the cloud gives this account's device list, "error" when it refuses. */
    private static String deviceListAnswer() throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        // With no signed-in session the cloud answers onError, so "error" here shows that a
        // sign-out took effect on the server.
        IotCloudSDK.getDeviceManager().getDeviceList(new ICallback<List<CloudDevice>>() {
            @Override
            public void onSuccess(List<CloudDevice> devices) {
                answer.set("ok");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                answer.set("error");
            }
        });
        await(() -> answer.get() != null);
        return answer.get();
    }

    /** A tap on a view the user sees: shown, laid out, with a word or a picture. */
    private static void click(View view) {
        // Fails if the view is hidden, has zero size or is clipped out of the window, none of
        // which performClick on its own would notice.
        assertTrue(view + " not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect()));
        // Also fails for a blank view: compound buttons and view groups pass, a TextView needs
        // text, and any other view needs a background (or, for an ImageView, a drawable).
        assertTrue(view + " tells nothing", view instanceof android.widget.CompoundButton || view instanceof android.view.ViewGroup
                || (view instanceof TextView ? ((TextView) view).getText().length() > 0 : view.getBackground() != null
                || view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null));
        view.performClick();
        // Runs whatever the click posted, such as a dialog dismissal or an activity start, before
        // the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return app.getString(id);
    }

    @Test
    public void freshInstallShowsTheRegionPopupAndThePrivacyTermsAgreeingStartsTheCloud() throws Exception {
        // A fresh install's settings still ask for the privacy terms, and the dialog checked below
        // depends on that.
        assertTrue(SettingsStore.isNeedShowPrivacy());
        SelectCountryActivity screen = Robolectric.buildActivity(SelectCountryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelectCountryActivity.getCountryName(SettingsStore.getCurServerCountry()),
                ((TextView) screen.findViewById(R.id.tv_country_name)).getText().toString());

        // The region popup and the terms dialog both appear on start; the popup is found as the
        // latest one Robolectric recorded.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull("region popup", popup);
        assertTrue(popup.isShowing());
        TextView title = popup.getContentView().findViewById(R.id.tv_title);
        assertEquals(text(R.string.scs), title.getText().toString());

        Dialog terms = ShadowDialog.getLatestDialog();
        assertNotNull("privacy terms", terms);
        assertTrue(terms.isShowing());
        // Agreeing closes the dialog and clears the stored flag, so a later start would not show
        // it again.
        click(terms.findViewById(R.id.positive));
        assertFalse(terms.isShowing());
        assertFalse(SettingsStore.isNeedShowPrivacy());

        // Each click starts one activity; getNextStartedActivity takes it off the queue, so the
        // second check sees the register screen.
        click(screen.findViewById(R.id.btn_login));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        click(screen.findViewById(R.id.btn_register));
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }


    @Test
    public void loginChecksItsFieldsThenSignsInByEmailAndOpensTheDeviceList() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = login.findViewById(R.id.edit_login_user_name);
        EditText password = login.findViewById(R.id.edit_login_user_password);
        View button = login.findViewById(R.id.btn_login);

        // an empty field keeps the button off
        name.setText(EMAIL);
        password.setText("");
        // The button's state follows the fields' text: with the password empty, it stays disabled.
        assertFalse(button.isEnabled());

        // too short a password is refused before any request
        password.setText("12345");
        assertTrue(button.isEnabled());
        click(button);
        // The toast is read straight after the click, with no await, because this check happens on
        // the phone without waiting for the cloud.
        assertEquals(text(R.string.password_valid), ShadowToast.getTextOfLatestToast());

        // a wrong password: the cloud refuses, the screen says so and the button comes back
        password.setText("wrong-password");
        click(button);
        // The refusal arrives on another thread, so the failure toast and then the re-enabled
        // button are each waited for.
        await(() -> text(R.string.bind_account_login_failed).equals(ShadowToast.getTextOfLatestToast()));
        await(button::isEnabled);

        // the right one opens the device list
        password.setText(PASSWORD);
        click(button);
        // The condition uses peek rather than get, so that the intent is still there for the
        // assert; the login's delay before moving on passes through await's looper steps.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DeviceListAcitity.class.getName(), next.getComponent().getClassName());
        assertTrue(SettingsStore.hasLogin());
    }

    @Test
    public void registerByEmailWithTheCodeTheCloudSentThenGoesToLogin() throws Exception {
        String email = "new-account@example.org";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen opens on the phone form, so the email tab has to be chosen before its fields
        // are shown and clickable.
        click(register.findViewById(R.id.email_register));
        ((EditText) register.findViewById(R.id.edit_register_email_number)).setText(email);
        click(register.findViewById(R.id.btn_email_getsmscode));
        // The server records the code it would have mailed, and the test reads it from there.
        await(() -> cloud.lastCode(email) != null);
        ((EditText) register.findViewById(R.id.edit_email_smscode)).setText(cloud.lastCode(email));
        ((EditText) register.findViewById(R.id.edit_email_input_password)).setText("pw-new1");
        ((EditText) register.findViewById(R.id.edit_email_confirm_password)).setText("pw-new2");
        View privacy = register.findViewById(R.id.checkbox_privacy_email);
        // Ticks the privacy box only if it is not already ticked, because a click toggles it.
        if (!((android.widget.CheckBox) privacy).isChecked()) {
            click(privacy);
        }
        View complete = register.findViewById(R.id.btn_email_register_complete);
        // two different passwords are refused before any request
        complete.setEnabled(true);
        click(complete);
        // The expected text is read by its resource number from the app's strings.
        assertEquals(app.getString(2131624711), ShadowToast.getTextOfLatestToast());

        ((EditText) register.findViewById(R.id.edit_email_confirm_password)).setText("pw-new1");
        complete.setEnabled(true);
        click(complete);
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        // the new account signs in
        AtomicReference<String> state = new AtomicReference<>();
        // A login with the chosen password shows that the account exists on the server.
        IotCloudSDK.getUserManager().emailLogin(email, "pw-new1", sdk(state));
        await(() -> state.get() != null);
        assertEquals("ok", state.get());
    }

    /** Signs in by e-mail through the SDK, as the login screen leaves it (account name, flag). */
    private void signIn(String email, String password) throws InterruptedException {
        // The SDK login must answer "ok"; the method then stores the user name and the logged-in
        // flag that the screens read.
        assertEquals("ok", emailLogin(email, password));
        SettingsStore.setUserName(email);
        SettingsStore.setHasLogin(true);
    }

    private String emailLogin(String email, String password) throws InterruptedException {
        AtomicReference<String> state = new AtomicReference<>();
        IotCloudSDK.getUserManager().emailLogin(email, password, sdk(state));
        await(() -> state.get() != null);
        return state.get();
    }

    @Test
    public void settingsSignOutReturnsToTheStartAndDeleteAccountOpensItsScreen() throws Exception {
        signIn(EMAIL, PASSWORD);
        // Confirms that the session works on the server before sign-out is tested.
        assertEquals("ok", deviceListAnswer());
        // the app's push start (as after the privacy terms): this phone's push id bound to the account
        com.belrero.trifohome.App.initJPush();
        // Waits until the server lists a push id for EMAIL, so that the later check that sign-out
        // empties the list means something.
        await(() -> !cloud.pushIds(EMAIL).isEmpty());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // the app's cloud start (as after the privacy terms) registers its need-login callback
        com.belrero.trifohome.App.initIot(settings);
        shadowOf(Looper.getMainLooper()).idle();

        // the cloud has no deletion asked for: the screen offers it
        idleFor(1000);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_logout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_review_logout).getVisibility());
        // the two buttons say which is which
        assertNotEquals(settings.mBtnSignOut.getText().toString(), settings.mBtnLogout.getText().toString());
        // btn_logout leads to the delete-account screen and btn_sign_out to the sign-out; the
        // started intents are taken off the queue in that order.
        click(settings.findViewById(R.id.btn_logout));
        assertEquals(DeleteAccountActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        click(settings.findViewById(R.id.btn_sign_out));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // In this dialog, tapping the button with the negative id is what carries out the
        // sign-out.
        click(confirm.findViewById(R.id.negative));
        // back to the start, the running screens closed
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The start screen is read from the application's shadow, not the activity's, and it must
        // carry FLAG_ACTIVITY_CLEAR_TASK.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectCountryActivity.class.getName(), start.getComponent().getClassName());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
        assertFalse(SettingsStore.hasLogin());
        // The phone's flag and the SDK both report signed out, and the server has dropped the push
        // id.
        assertTrue(IotCloudSDK.isNeedLogin());
        assertTrue(cloud.pushIds(EMAIL).isEmpty());
        // signed out: the cloud no longer answers for this account (and nothing opens twice)
        assertEquals("error", deviceListAnswer());
        // A last idle runs anything still posted, after which no second activity start may be
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registerTabsShowOneFormAndHideTheOther() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The phone form shows first, and the email fields are hidden; isShown also takes the
        // views' ancestors into account.
        assertTrue(register.mEditPhoneSmscode.isShown() && register.mBtnPhoneRegisterComplete.isShown());
        assertFalse(register.mEditRegisterEmailNumber.isShown() || register.mEditEmailSmscode.isShown());
        // Each tab shows its own form and hides the other form's fields.
        click(register.mEmailRegister);
        assertTrue(register.mEditRegisterEmailNumber.isShown() && register.mBtnEmailRegisterComplete.isShown());
        assertFalse(register.mEditPhoneRegisterTelNumber.isShown() || register.mEditPhoneSmscode.isShown());
        click(register.mPhoneRegister);
        assertTrue(register.mEditPhoneRegisterTelNumber.isShown());
        assertFalse(register.mEditEmailInputPassword.isShown());
    }

    @Test
    public void registerByPhoneWithTheTextedCodeThenLogInByPhone() throws Exception {
        String phone = "5550123";
        // Germany chosen on the start screen's region popup
        Robolectric.buildActivity(SelectCountryActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View regions = shadowOf(app).getLatestPopupWindow().getContentView();
        android.support.v7.widget.RecyclerView rows = regions.findViewById(R.id.rv_server_select);
        // Germany's row is its index in activeCodes, so the popup's order must match that array;
        // scrolling first gives the row a view holder.
        int germany = java.util.Arrays.asList(MPSelectActivity.activeCodes).indexOf("DE");
        rows.scrollToPosition(germany);
        shadowOf(Looper.getMainLooper()).idle();
        click(rows.findViewHolderForAdapterPosition(germany).itemView);
        click(regions.findViewById(R.id.tv_confirm));
        // Choosing DE sets the app's region to REGION_EU, and the register screen opened next
        // shows +49.
        assertEquals(config.AppConfig.REGION_EU, config.AppConfig.region);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+49", register.mTvCountryCode.getText().toString());
        click(register.mPhoneRegister);
        register.mEditPhoneRegisterTelNumber.setText(phone);
        click(register.mBtnPhoneGetsmscode);
        // The server keys the texted code by the region code plus the number, so "DE" and
        // "5550123" give "DE5550123", not the number alone.
        String texted = "DE" + phone;
        await(() -> cloud.lastCode(texted) != null);
        register.mEditPhoneSmscode.setText(cloud.lastCode(texted));
        register.mEditPhoneInputPassword.setText("pw-phone1");
        register.mEditPhoneConfirmPassword.setText("pw-phone1");
        if (!register.mCheckPrivacyPhone.isChecked()) {
            click(register.mCheckPrivacyPhone);
        }
        assertTrue(register.mBtnPhoneRegisterComplete.isEnabled());
        click(register.mBtnPhoneRegisterComplete);
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        // The login takes the number as typed, and afterwards the stored user name must equal it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_login_user_password)).setText("pw-phone1");
        click(login.findViewById(R.id.btn_login));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DeviceListAcitity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, SettingsStore.getUserName());
    }

    @Test
    public void resetPasswordSendsTheCodeThenTakesItWithTheNewPassword() throws Exception {
        // One button drives both steps: with only the account filled in, it asks for the code;
        // once the code row shows, it submits the code and the new password.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // step one: the account, then the code is mailed and step two shows
        reset.mEditPhoneRqNumber.setText(EMAIL);
        assertTrue(reset.mBtnPhoneRqComplete.isEnabled());
        click(reset.mBtnPhoneRqComplete);
        // The code row appears only after the server has answered, so once it is visible a code is
        // recorded.
        await(() -> reset.mRelPhoneRqSmscode.getVisibility() == View.VISIBLE);
        assertNotNull(cloud.lastCode(EMAIL));
        // step two: the code and the new password twice
        reset.mEditPhoneRqSmscode.setText(cloud.lastCode(EMAIL));
        reset.mEditPhoneRqInputPassword.setText("pw-reset1");
        reset.mEditPhoneRqConfirmPassword.setText("pw-reset1");
        assertTrue(reset.mBtnPhoneRqComplete.isEnabled());
        click(reset.mBtnPhoneRqComplete);
        await(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        // A login with the new password must succeed.
        assertEquals("ok", emailLogin(EMAIL, "pw-reset1"));
    }

    @Test
    public void aWrongMailedCodeIsToldAndThePasswordStays() throws Exception {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        reset.mEditPhoneRqNumber.setText(EMAIL);
        click(reset.mBtnPhoneRqComplete);
        await(() -> reset.mRelPhoneRqSmscode.getVisibility() == View.VISIBLE);
        // A code made up here rather than taken from lastCode.
        reset.mEditPhoneRqSmscode.setText("1234567");
        reset.mEditPhoneRqInputPassword.setText("pw-reset1");
        reset.mEditPhoneRqConfirmPassword.setText("pw-reset1");
        click(reset.mBtnPhoneRqComplete);
        // The failure toast appears, and a login with the old PASSWORD still succeeds afterwards.
        await(() -> app.getString(R.string.toast_password_reset_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ok", emailLogin(EMAIL, PASSWORD));
    }

    /** The delete button, then the two confirmations. */
    private static void deleteAndConfirmTwice(DeleteAccountActivity delete) {
        // Each confirmation opens a new dialog; the second must be a different object and must be
        // showing, so both taps are needed.
        click(delete.mBtnLogout);
        Dialog first = ShadowDialog.getLatestDialog();
        click(first.findViewById(R.id.negative));
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        click(second.findViewById(R.id.negative));
    }

    @Test
    public void deleteAccountTakesTheMailedCodeAndTwoConfirmations() throws Exception {
        signIn(EMAIL, PASSWORD);
        // The screen fills in the user name that signIn stored, and keeps the delete button
        // disabled until a code is entered.
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EMAIL, delete.mEditUserName.getText().toString());
        assertFalse(delete.mBtnLogout.isEnabled());
        click(delete.mBtnPhoneGetsmscode);
        await(() -> cloud.lastCode(EMAIL) != null);

        // a wrong code: the cloud refuses and the account stays
        delete.mEditPhoneSmscode.setText("wrong");
        assertTrue(delete.mBtnLogout.isEnabled());
        deleteAndConfirmTwice(delete);
        // With the wrong code, the expected toast is the string at this resource number, and the
        // device list still answers "ok", so the account remains.
        await(() -> app.getString(2131624226).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ok", deviceListAnswer());

        delete.mEditPhoneSmscode.setText(cloud.lastCode(EMAIL));
        deleteAndConfirmTwice(delete);
        // With the right code, the toast waited for is the string at another resource number.
        await(() -> app.getString(2131624230).equals(ShadowToast.getTextOfLatestToast()));
        // Settings, even with nothing stored on the phone, shows the deletion under review
        SettingsStore.setDeleteAccountStatus(config.AppConfig.region + "", EMAIL, "-1");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        await(() -> settings.findViewById(R.id.tv_review_logout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());
        // After logout, a login returns the server's ERR_NO_USER code as text, which shows the
        // account is gone on the server.
        IotCloudSDK.logout();
        assertEquals(String.valueOf(StandInCloud.ERR_NO_USER), emailLogin(EMAIL, PASSWORD));
    }

    @Test
    public void languageChoiceIsStoredAndTheAppsLocaleFollows() throws Exception {
        // The default locale is saved here and restored in finally, so the language chosen in this
        // test cannot carry over into later tests.
        java.util.Locale before = java.util.Locale.getDefault();
        try {
            LanguageSelectActivity screen = Robolectric.buildActivity(LanguageSelectActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            android.support.v7.widget.RecyclerView rows = screen.mRecLanguagekMode;
            // The list is measured and laid out by hand so that getChildAt(2) has a row view.
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 1280);
            click(rows.getChildAt(2));
            // 300 ms of looper time lets work delayed after the tap run before the stored choice
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(300, java.util.concurrent.TimeUnit.MILLISECONDS);
            // The third row stores index 2, and afterwards both the app's resources and a newly
            // built screen use German.
            assertEquals(2, SettingsStore.getSelectedLanguage());
            click(screen.findViewById(R.id.iv_back));
            assertTrue(screen.isFinishing());
            assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
            // the next screen shows in it
            AboutActivity next = Robolectric.buildActivity(AboutActivity.class).setup().get();
            assertEquals("de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void pushSwitchStopsAndResumesPush() throws Exception {
        JpushSettingActivity screen = Robolectric.buildActivity(JpushSettingActivity.class).setup().get();
        // Push starts switched on; each tap toggles JPush's stopped state, and a new screen reads
        // that state back.
        assertTrue(screen.mSwJpushSetting.isChecked());
        click(screen.mSwJpushSetting);
        assertTrue(cn.jpush.android.api.JPushInterface.isPushStopped(app));
        // the page shows it stopped the next time
        JpushSettingActivity again = Robolectric.buildActivity(JpushSettingActivity.class).setup().get();
        assertFalse(again.mSwJpushSetting.isChecked());
        click(again.mSwJpushSetting);
        assertFalse(cn.jpush.android.api.JPushInterface.isPushStopped(app));
        click(again.findViewById(R.id.iv_back));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndCustomerServiceAndOpensThePolicyPages() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // versionName comes from the package manager, so the check holds for any build version.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertTrue(about.mTvAppVersion.getText().toString().contains(version));

        // customer service: the popup with the support address
        about.mRecSettings.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        about.mRecSettings.layout(0, 0, 720, 1280);
        click(about.mRecSettings.getChildAt(2));
        assertTrue(about.customerPopup.isShowing());
        // At least one customer entry must have the type email and contain an @.
        assertTrue(about.customerPopup.getCustomerTypes().stream()
                .anyMatch(type -> "email".equals(type.getCustomerType()) && type.getCustomerInfo().contains("@")));

        // the terms and privacy links open the page with their URL and title
        android.text.Spanned links = (android.text.Spanned) about.mTvPrivacy.getText();
        android.text.style.ClickableSpan[] spans = links.getSpans(0, links.length(), android.text.style.ClickableSpan.class);
        // The privacy text holds exactly two links, and each one must start PrivacyPolicyActivity
        // with URL and title extras.
        assertEquals(2, spans.length);
        for (android.text.style.ClickableSpan span : spans) {
            span.onClick(about.mTvPrivacy);
            Intent page = shadowOf(about).getNextStartedActivity();
            assertEquals(PrivacyPolicyActivity.class.getName(), page.getComponent().getClassName());
            String url = page.getStringExtra(PrivacyPolicyActivity.urlExtraKey);
            // The URL must use https and end in terms_of_service or privacy_policy, an underscore,
            // lower-case letters and .html, for example privacy_policy_en.html.
            assertTrue(url, url.matches("https://.*/(terms_of_service|privacy_policy)_[a-z]+\\.html"));
            // The page is opened with that same intent, so its web view's last loaded URL and its
            // title must equal the extras.
            PrivacyPolicyActivity shown = Robolectric.buildActivity(PrivacyPolicyActivity.class, page).setup().get();
            assertEquals(url, shadowOf(shown.webView).getLastLoadedUrl());
            assertEquals(page.getStringExtra(PrivacyPolicyActivity.titleExtraKey), shown.mTitleBarTitle.getText().toString());
            // what the page's web view loads: the page the static host serves
            javax.net.ssl.HttpsURLConnection load = (javax.net.ssl.HttpsURLConnection) new java.net.URL(url).openConnection();
            assertEquals(200, load.getResponseCode());
            String html = new String(load.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains(url.contains("privacy") ? "Privacy policy" : "Terms of service"));
        }

        // the version check: the cloud's latest release is this version
        String versionKey = version + "_" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // With this build recorded as the latest release, the version check must show the
        // latest_version text in a dialog.
        cloud.releaseApp(com.belrero.trifohome.bean.AppType.belrero, versionKey, "first release");
        click(about.mRecSettings.getChildAt(0));
        await(() -> dialogShows(text(R.string.latest_version)));
        click(about.findViewById(R.id.mBackIcon));
        assertTrue(about.isFinishing());
    }

    /** Whether the dialog on top shows this text. */
    private static boolean dialogShows(String message) {
        // Only the most recent dialog is looked at, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(message);
    }

    /**
     * Collects the text of every TextView in the tree, depth first, each parent before its
     * children.
     */
    private static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void changePasswordTakesTheOldAndTheNewThenCloses() throws Exception {
        AtomicReference<String> state = new AtomicReference<>();
        // The change screen needs a signed-in session, which is made here through the SDK.
        IotCloudSDK.getUserManager().emailLogin(EMAIL, PASSWORD, sdk(state));
        await(() -> state.get() != null);
        assertEquals("ok", state.get());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) change.findViewById(R.id.edit_register_tel_number)).setText(PASSWORD);
        ((EditText) change.findViewById(R.id.edit_input_password)).setText("pw-changed2");
        ((EditText) change.findViewById(R.id.edit_confirm_password)).setText("pw-changed2");
        View submit = change.findViewById(R.id.btn_register_complete);
        // Enabled by hand so that the taps reach the screen whatever state its field listeners
        // left the button in.
        submit.setEnabled(true);
        // a wrong current password: the cloud refuses it and the screen says so
        ((EditText) change.findViewById(R.id.edit_register_tel_number)).setText("pw-wrong1");
        click(submit);
        // A wrong current password brings the toast_pre_pwd_incorrect toast; the same screen is
        // then used again with the right password.
        await(() -> app.getString(R.string.toast_pre_pwd_incorrect).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) change.findViewById(R.id.edit_register_tel_number)).setText(PASSWORD);
        click(submit);
        // the cloud takes it: the screen says so and closes
        await(change::isFinishing);
        // The success toast, read by its resource number once the screen is finishing.
        assertEquals(app.getString(2131624614), ShadowToast.getTextOfLatestToast());

        // Logging out and back in with pw-changed2 shows that the server kept the new password.
        IotCloudSDK.logout();
        state.set(null);
        IotCloudSDK.getUserManager().emailLogin(EMAIL, "pw-changed2", sdk(state));
        await(() -> state.get() != null);
        assertEquals("ok", state.get());
    }
}
