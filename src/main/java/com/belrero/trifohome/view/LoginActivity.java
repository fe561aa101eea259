/*
 * Drives the login screen. Views bound by ButterKnife feed one click handler, and text watchers
 * keep the login button enabled only while both trimmed fields are non-empty. doLogin checks the
 * input and then hands the account to AccountPresenter. Results come back as handler messages:
 * code 26210 re-enables the button and shows the error text, code 4 schedules code 1 after 500 ms,
 * and code 1 marks the user as logged in and opens the device list. A global layout listener,
 * added in initData and removed on its first call, stretches the main content down to the bottom
 * of the screen.
 */
package com.belrero.trifohome.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseActivity;

import config.DefaultValues;
import app.listener2.StubListener;
import presenter.AccountPresenter;
import app.theme2.ThemeManager;
import app.util.ScreenUtils;
import app.util.FormValidator;
import app.util.NetworkUtils;
import app.util.SettingsStore;
import app.util.StatusBarUtil;
import app.util.TextUtil;
import app.util.WindowResizeHelper;

public class LoginActivity extends BaseActivity<StubListener, AccountPresenter> implements StubListener {

    @BindView(R.id.tv_login_coutry_name)
    TextView mTvLoginCoutryName;  // 国家名称
    @BindView(R.id.edit_login_user_name)
    EditText mEditLoginUserName;  // 用户名
    @BindView(R.id.edit_login_user_password)
    EditText mEditLoginUserPassword;  // 登录密码
    @BindView(R.id.btn_login)
    Button mBtnLogin;   // 登录按钮
    @BindView(R.id.btn_register)
    TextView mBtnRegister; // 去注册账号
    @BindView(R.id.btn_forget_password)
    TextView mBtnForgetPassword; // 去找回密码
    @BindView(R.id.iv_password_visable)
    ImageView mIvPasswordVisable; // 密码可见或者隐藏按钮
    @BindView(R.id.iv_country_flag)
    ImageView mIvCountryFlag; // 国家图标
    @BindView(R.id.lin_login_all)
    LinearLayout mLinLoginAll;   // 全部布局
    @BindView(R.id.iv_weixin_login)
    LinearLayout mIvWeixinLogin;
    @BindView(R.id.iv_qq_login)
    LinearLayout mIvQQLogin;
    @BindView(R.id.iv_weibo_login)
    LinearLayout mIvWeiboLogin;
    @BindView(R.id.title_bar_back)
    TextView mTitleBarBack;

    // 密码是否可见标志
    private boolean passwordVisible = false;

    // 布局完成后调整内容布局高度
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Runs after a layout pass, when getLocationOnScreen reports real coordinates. It
        // unregisters itself at the end, so the resize happens once for each registration made in
        // initData. Both adding and removing go through mIvBack's view tree observer.
        @Override
        public void onGlobalLayout() {
            // 获取内容布局在屏幕上的位置
            int location[] = new int[2];
            mLinLoginAll.getLocationOnScreen(location);
            // 重新设置其高度 = 屏幕高度 - 布局顶部位置
            LinearLayout.LayoutParams linParams = (LinearLayout.LayoutParams) mLinLoginAll.getLayoutParams();
            // Example: on a screen 1920 px tall with the layout's top at y = 400, the height
            // becomes 1520, so the content fills down to the bottom edge.
            linParams.height = App.getScreenHeight() - location[1];
            mLinLoginAll.setLayoutParams(linParams);
            //移除监听
            mIvBack.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
    };


    /**
     * One entry point for every bound click. The three social login rows are bound, but their
     * cases do nothing.
     */
    @OnClick({R.id.title_bar_back_layout, R.id.btn_login, R.id.btn_register, R.id.btn_forget_password, R.id.iv_weixin_login,
            R.id.iv_qq_login, R.id.iv_weibo_login, R.id.iv_password_visable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_layout:
                closeActivity();
                break;
            case R.id.btn_login:
                //防抖动
                mBtnLogin.setEnabled(false);
                // Disabling the button before doLogin blocks a second submit. The button comes
                // back through updateLoginButton when either field is edited, or through message
                // 26210 on an error.
                doLogin();
                break;
            case R.id.btn_register:
                goToRegister();
                break;
            case R.id.btn_forget_password:
                goToResetPassword();
                break;
            case R.id.iv_weixin_login:
                break;
            case R.id.iv_qq_login:
                break;
            case R.id.iv_weibo_login:
                break;
            case R.id.iv_password_visable:
                //修改密码显示模式
                passwordVisible = !passwordVisible;
                // HideReturnsTransformationMethod shows the password as plain text and
                // PasswordTransformationMethod masks it again. The icon is swapped together with
                // the mode so the two stay in step.
                if (passwordVisible) {
                    mIvPasswordVisable.setImageResource(R.mipmap.password_visable);
                    mEditLoginUserPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mIvPasswordVisable.setImageResource(R.mipmap.password_invisable);
                    mEditLoginUserPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    /**
     * 获取国家码标签
     */
    private String getCountryCodeLabel() {
        // findSelectedIndex gives a position in activeCodes. An alias region code is swapped for
        // the main region code before ScreenUtils formats it, so both regions show the same label.
        int selected = MPSelectActivity.findSelectedIndex();
        String code = MPSelectActivity.activeCodes[selected];
        if (code.equalsIgnoreCase(DefaultValues.ALIAS_REGION_CODE)) {
            code = DefaultValues.MAIN_REGION_CODE;
        }
        return ScreenUtils.formatCountryCode(code);
    }

    @Override
    public void initListener() {
        // Creates the presenter with this activity as its listener; doLogin needs presenter to be
        // set before it runs.
        presenter = new AccountPresenter(this);
    }

    @Override
    protected void onBeforeSetContent() {
        super.onBeforeSetContent();
        // setTheme has to run before the content view is inflated, so it is called here rather
        // than after setup.
        setTheme(R.style.AppTheme_Login);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void refreshData() {
        // Runs when login completes (message 1). It stores the logged-in flag, starts push setup,
        // restores the default theme, then opens the device list and closes this screen.
        SettingsStore.setHasLogin(true);
        App.initJPush();
        ThemeManager.switchTheme("DEFAULTTHEME"); //恢复默认主题
        startActivity(new Intent(activity, DeviceListAcitity.class));
        closeActivity();
    }




    /**
     * 根据输入更新登录按钮状态
     */
    private void updateLoginButton() {
        String userName = TextUtil.getTrimmedText(mEditLoginUserName);
        String password = TextUtil.getTrimmedText(mEditLoginUserPassword);
        // Both values are trimmed, so a field holding only spaces keeps the button disabled.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            mBtnLogin.setEnabled(false);
        } else {
            if (!mBtnLogin.isEnabled()) {
                mBtnLogin.setEnabled(true);
            }
        }
    }

    /**
     * 登录处理
     */
    public void doLogin() {
        String userName = TextUtil.getTrimmedText(mEditLoginUserName);
        String password = TextUtil.getTrimmedText(mEditLoginUserPassword);
        // The email check sees the trimmed name before any zeros are stripped.
        boolean isEmail = FormValidator.isEmailValid(userName);
        // A password shorter than six characters stops here: the password_valid text is shown
        // through showLoading and nothing is sent.
        if (password.length() < 6) {
            showLoading(activityResources.getString(R.string.password_valid));
            return;
        }
        // When offline, the error goes through message 26210, the same message the handler uses
        // for other failures, and that message re-enables the button.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            release();
            sendMessage(26210, activityResources.getString(R.string.network_no_connect));
        } else {
            initView();
            // 记住账号
            SettingsStore.setUserName(userName);
            // 登录
            if (isEmail) {
                // Names that pass the email check go to presenter.register; every other name goes
                // to presenter.login.
                presenter.register(userName, password);
            } else {
                // 检查国家设置，去掉账号开头的0
                if (DefaultValues.COUNTRY_STRIP_LEADING_ZERO.equalsIgnoreCase(SettingsStore.getCurServerCountry())) {
                    // Strips every leading zero: "0012345" becomes "12345", and a name made only
                    // of zeros ends up empty.
                    while (userName.startsWith("0"))
                        userName = userName.substring(1);
                }
                presenter.login(userName, password);
            }
        }
    }

    /**
     * 跳转找回密码
     */
    public void goToResetPassword() {
        startActivity(new Intent(activity, ResetPasswordActivity.class));
    }

    /**
     * 跳转注册账号
     */
    public void goToRegister() {
        Intent intent = new Intent(activity, RegisterActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // 国家
        String senceCountry = SettingsStore.getCurServerCountry();
        // Flag and name both come from the stored server country. The label reads the name, two
        // spaces, then the formatted code in parentheses.
        mIvCountryFlag.setImageResource(SelectCountryActivity.getFlagResId(senceCountry));
        // 显示国家名+国家码
        mTvLoginCoutryName.setText(SelectCountryActivity.getCountryName(senceCountry) + "  (" + getCountryCodeLabel() + ")");
        // 用户名
        mEditLoginUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher re-checks the button after every edit, so changes in either field
                // can enable or disable it.
                refreshLoginButton(LoginActivity.this);
            }
        });
        // 密码
        mEditLoginUserPassword.setTypeface(Typeface.DEFAULT);
        // The typeface is reset to the default before masking. The field starts hidden, which
        // matches passwordVisible starting as false.
        mEditLoginUserPassword.setTransformationMethod(new PasswordTransformationMethod());
        mEditLoginUserPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshLoginButton(LoginActivity.this);
            }
        });
        WindowResizeHelper.assistActivity(this);
        // Registered after the watchers are attached; it fires on the next layout pass and removes
        // itself.
        mIvBack.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * 刷新登录按钮
     */
    static void refreshLoginButton(LoginActivity loginActivity) {
        // Static bridge that the anonymous watchers call to reach updateLoginButton.
        loginActivity.updateLoginButton();
    }

    @Override
    protected void initListeners() {
        setTitleRes(R.string.login);
        StatusBarUtil.with(this)
                .setLightStatusBar(false)
                .setStatusBarColor(activityResources.getColor(R.color.status_bar_color))
                .apply();
    }

    @Override
    public void handleMessage(Message msg) {
        // Base handling runs first, then the login-specific codes are checked.
        super.handleMessage(msg);
        switch (msg.what){
            // 1: login finished; release() is called before refreshData leaves the screen.
            case 1:
                release();
                // 登录完成
                refreshData();
                break;
            // 26210: msg.obj must be non-null, because its toString() is shown as the error text.
            case 26210:
                // 显示错误信息
                mBtnLogin.setEnabled(true);
                showLoading(msg.obj.toString());
                break;
            // 4: posts message 1 after 500 ms, so the completion step in case 1 runs only after
            // that delay.
            case 4:
                // 延迟处理登录完成
                handler.sendEmptyMessageDelayed(1, 500);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The soft input mode is set before super.onCreate runs, and only when ScreenUtils reports
        // that pan mode is needed.
        if (ScreenUtils.isAdjustPanNeeded()) {
            Window window = getWindow();
            int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
            window.setSoftInputMode(softInputMode);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
