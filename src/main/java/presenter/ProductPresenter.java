/*
 * Fetches the product list through a DeviceRepository, stores it in DeviceManager and tells the
 * SettingsListener view the outcome through notifyView.
 */
package presenter;

import com.belrero.trifohome.qinglian.bean.ProductBean;

import java.util.ArrayList;

import app.cloud.ResultCallback;
import app.device.command.DeviceRepository;
import app.listener2.SettingsListener;
import app.util.DeviceManager;
import mvp.BasePresenter;

/**
 * 产品管理相关的操作
 */
@SuppressWarnings("unchecked")
public class ProductPresenter extends
		BasePresenter<SettingsListener> {
	private DeviceRepository productApi = new DeviceRepository();

	public ProductPresenter(SettingsListener setListener) {
		super(setListener);
	}

	public void loadProducts() {
		productApi.listProducts(new ResultCallback<ArrayList<ProductBean>>() {
			@Override
			public void onSuccess(ArrayList<ProductBean> results) {
				// A null result stores nothing and notifies the view of neither success nor
				// failure.
				if(results == null){
					return;
				}
				DeviceManager.setProductList(results);
				// Code 1 is sent after the list is stored; onError sends code 2 instead.
				notifyView(1, "");
			}

			@Override
			public void onError(int code, String message) {
				notifyView(2, "");
			}
		});
	}
}
