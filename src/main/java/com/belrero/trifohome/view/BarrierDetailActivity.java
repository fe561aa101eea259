/*
 * Shows the recognition result for a detected barrier. onCreate reads the int extra
 * "barrier_type", then sets one picture, a result line and an explanation text for detection
 * classes 0 to 4. Class 1 keeps the same picture but switches its texts when
 * DeviceManager.isCurrentViva() is true. Any other value, including the default -1, leaves these
 * views as the layout defines them. The left bar button closes the screen.
 */
package com.belrero.trifohome.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrero.trifohome.R;
import com.belrero.trifohome.view.base.BaseMainAcitivity;

import app.util.DeviceManager;

import app.listener2.MapViewListener;

import presenter.RequestPresenter;

public class BarrierDetailActivity extends BaseMainAcitivity<MapViewListener, RequestPresenter>
        implements MapViewListener {
    @BindView(R.id.iv_barrier_type)
    ImageView mIvBarrierType;
    @BindView(R.id.tv_ai_identify_result)
    TextView mTvAiIdentifyResult;
    @BindView(R.id.tv_ai_barrier_explain)
    TextView mTvAiBarrierExplain;

    /**
     * Left empty, so unlike the banner screen this activity does not create a presenter here.
     */
    @Override
    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle args) {
        // The bound views are used right after this call, so they must already be bound when
        // super.onCreate returns, or the setters below would hit null fields.
        super.onCreate(args);
        setTitleString(activityResources.getString(R.string.recognition_results));
        // -1 is returned when the extra is missing, and it matches none of the branches below.
        int detectionClass = getIntent().getIntExtra("barrier_type", -1);
        if (detectionClass == 0) {
            mIvBarrierType.setImageResource(R.mipmap.personpic);
            // The result line joins the shared ai_identify_result prefix with the name string of
            // the class. For class 0 that gives the prefix followed by barrier_person.
            mTvAiIdentifyResult.setText(activityResources.getString(R.string.ai_identify_result) + activityResources.getString(R.string.barrier_person));
            mTvAiBarrierExplain.setText(activityResources.getString(R.string.barrier_person_explain));
        } else if (detectionClass == 1) {
            // Class 1 always shows the pool picture, and only the two texts depend on the device
            // check below.
            mIvBarrierType.setImageResource(R.mipmap.pool);
            //兼容当前是viva
            if(DeviceManager.isCurrentViva()){
                mTvAiIdentifyResult.setText(activityResources.getString(R.string.ai_identify_result) + activityResources.getString(R.string.barrier_cantaiyang));
                mTvAiBarrierExplain.setText(activityResources.getString(R.string.barrier_cantaiyang_explain));
            }else{
                mTvAiIdentifyResult.setText(activityResources.getString(R.string.ai_identify_result) + activityResources.getString(R.string.barrier_pool));
                mTvAiBarrierExplain.setText(activityResources.getString(R.string.barrier_pool_explain));
            }
        } else if (detectionClass == 2) {
            mIvBarrierType.setImageResource(R.mipmap.stonelion);
            mTvAiIdentifyResult.setText(activityResources.getString(R.string.ai_identify_result) + activityResources.getString(R.string.barrier_stonelion));
            mTvAiBarrierExplain.setText(activityResources.getString(R.string.barrier_stonelion_explain));
        } else if (detectionClass == 4) {
            mIvBarrierType.setImageResource(R.mipmap.topglass);
            mTvAiIdentifyResult.setText(activityResources.getString(R.string.ai_identify_result) + activityResources.getString(R.string.barrier_topglass));
            mTvAiBarrierExplain.setText(activityResources.getString(R.string.barrier_topglass_explain));
        } else if (detectionClass == 3) {
            mIvBarrierType.setImageResource(R.mipmap.duizhao);
            mTvAiIdentifyResult.setText(activityResources.getString(R.string.ai_identify_result) + activityResources.getString(R.string.barrier_mirror));
            mTvAiBarrierExplain.setText(activityResources.getString(R.string.barrier_mirror_explain));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.education_layout_barrier_detail;
    }

    /**
     * Left empty because all content is filled in onCreate from the intent extra.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.bar_btn_item_left})
    public void onViewClicked(View view) {
        // Only the left bar button is wired to this method.
        switch (view.getId()) {
            case R.id.bar_btn_item_left:
                closeActivity();
                break;
        }
    }
}
