package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.belrero.trifohome.R;
import com.iot.cloud.sdk.api.IotCloudSDK;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.cloud.AccountManager;
import app.cloud.ResultCallback;
import app.listener2.DefaultListener;
import app.listener2.StubListener;
import app.listener2.UserInfoListener;
import com.iot.cloud.sdk.bean.UserInfo;
import config.DefaultValues;
import standin.cloud.StandInCloud;

/** The account screens' presenters against the stand-in cloud: log in by e-mail and by phone, a wrong password, the signed-in account, deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest {

    /**
     * A fresh cloud for each test, so accounts never carry over between tests.
     */
    private StandInCloud cloud;
    private final Screen screen = new Screen();

    /** What a screen gets from its presenter: the handler messages. */
    static final class Screen implements StubListener, DefaultListener, UserInfoListener {
        /**
         * These fields are volatile so await's polling loop sees writes made on other threads.
         */
        volatile Integer what;
        volatile Object obj;
        volatile UserInfo user;

        @Override public void onUserInfo(UserInfo userInfo) { user = userInfo; }

        /**
         * obj is written before what. Once a waiter sees what as non-null, obj is already set,
         * which wrongPasswordShowsTheLoginFailedText relies on.
         */
        @Override public void sendMessage(int what, Object obj) { this.obj = obj; this.what = what; }
        @Override public Context getContext2() { return RuntimeEnvironment.getApplication(); }
        @Override public void release() { }
        @Override public void showLoading(String message) { }
        @Override public void showToastMessage(String message) { }
        @Override public void initView() { }
        @Override public void initListener() { }
        @Override public void refreshData() { }
        @Override public void handleMessage(Message msg) { }
        @Override public void sendMessageDelayed(int what, Object text, long time) { }
        @Override public Handler getHandler() { return null; }
        @Override public void onClick(View v) { }
    }

    @Before
    public void setUp() throws Exception {
        cloud = new StandInCloud().start(0);
        cloud.applySystemProperties();
        Context app = RuntimeEnvironment.getApplication();
        IotCloudSDK.setHostAndPort(app, "https://api.unused.invalid", "https://file.unused.invalid", "dispatch.unused.invalid", 1);
        IotCloudSDK.init(app, "start-app", "start-token");
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /**
     * Waits up to 60 seconds for done to turn true. Each round idles the main looper so posted
     * callbacks run, then sleeps 10 ms. The assertion fails the test with "timed out" once the
     * deadline passes.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs one AccountManager call the way the register screen does and waits for its answer. */
    private void step(java.util.function.Consumer<ResultCallback<String>> call) throws InterruptedException {
        // A one-element array lets the anonymous callback store its answer, since a captured local
        // must be effectively final.
        final String[] result = new String[1];
        call.accept(new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                result[0] = "ok";
            }

            @Override
            public void onError(int code, String message) {
                // An error is kept as its code and message. The assertEquals below then fails with
                // the cloud's own answer in its message.
                result[0] = code + " " + message;
            }
        });
        await(() -> result[0] != null);
        assertEquals("ok", result[0]);
    }

    private void registerEmail(String email, String password) throws InterruptedException {
        AccountManager accounts = new AccountManager();
        step(cb -> accounts.getRegisterEmailCode(email, cb));
        // The cloud records the code it issued for the address, so the test reads it instead of a
        // mailbox.
        step(cb -> accounts.registerWithEmail(email, password, cloud.lastCode(email), cb));
        // Logging out leaves the SDK signed out, so the presenter's own login is what gets tested.
        IotCloudSDK.logout();
    }

    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void logInByEmail() throws Exception {
        registerEmail("carla@example.org", "secret-1");
        new AccountPresenter(screen).register("carla@example.org", "secret-1");
        await(() -> screen.what != null);
        // Both successful login tests expect message 4.
        assertEquals(Integer.valueOf(4), screen.what);
    }

    @Test
    public void logInByPhone() throws Exception {
        AccountManager accounts = new AccountManager();
        step(cb -> accounts.getRegisterSmsCode("5550100", cb));
        // The cloud keys a phone's code by the country prefix followed by the number.
        String code = cloud.lastCode(DefaultValues.currentCountry + "5550100");
        step(cb -> accounts.register("5550100", "secret-2", code, cb));
        IotCloudSDK.logout();

        new AccountPresenter(screen).login("5550100", "secret-2");
        await(() -> screen.what != null);
        assertEquals(Integer.valueOf(4), screen.what);
    }

    @Test
    public void wrongPasswordShowsTheLoginFailedText() throws Exception {
        registerEmail("dan@example.org", "secret-3");
        new AccountPresenter(screen).register("dan@example.org", "not-it");
        await(() -> screen.what != null);
        // A wrong password gives message 26210 with the login-failed string as its object.
        assertEquals(Integer.valueOf(26210), screen.what);
        assertEquals(text(R.string.bind_account_login_failed), screen.obj);
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() throws Exception {
        registerEmail("erin@example.org", "secret-4");
        AccountManager accounts = new AccountManager();
        step(cb -> accounts.loginWithEmail("erin@example.org", "secret-4", cb));

        ConfigPresenter presenter = new ConfigPresenter(screen);
        presenter.queryConfig("erin@example.org");
        await(() -> screen.what != null);
        // queryConfig answers with message 3 before the next two steps run.
        assertEquals(Integer.valueOf(3), screen.what);
        step(presenter::fetchConfig);
        // The code passed is the last one the cloud recorded for this address.
        step(cb -> presenter.sendConfigRequest("belrero", cloud.lastCode("erin@example.org"), 1, cb));

        // what is cleared so the wait below sees the new login's answer, not the 3 left by
        // queryConfig.
        screen.what = null;
        // After the config steps the same address and password no longer log in, and 26210 is
        // expected.
        new AccountPresenter(screen).register("erin@example.org", "secret-4");
        await(() -> screen.what != null);
        assertEquals(Integer.valueOf(26210), screen.what);
    }

    @Test
    public void settingsShowTheSignedInAccount() throws Exception {
        registerEmail("fay@example.org", "secret-5");
        step(cb -> new AccountManager().loginWithEmail("fay@example.org", "secret-5", cb));
        new UserInfoPresenter(screen).loadUserInfo();
        // This waits on user rather than what, because loadUserInfo answers through onUserInfo.
        await(() -> screen.user != null);
        assertEquals("fay@example.org", screen.user.email);
    }
}
