/*
 * Shows a bottom-anchored list of customer service contacts built from one service record: a title
 * row, an email row, one row per phone number and a cancel row. loadCustomerTypes rebuilds the
 * shared customerTypes list, and showAtAnchor hands that list to the adapter just before the
 * window appears, so contacts should be loaded before showing.
 */
package com.belrero.trifohome.ui.popwindows;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrero.trifohome.App;
import com.belrero.trifohome.R;
import com.belrero.trifohome.adapter.CustomerServiceAdapter;
import com.belrero.trifohome.bean.CustomerService;
import com.belrero.trifohome.bean.CustomerTypeBean;

import java.util.ArrayList;
import java.util.List;

import app.listener2.ItemClickListener;
import app.util.DecorationUtils;
import app.theme2.ThemeResources;

public class CustomerServicePopWindow extends BasePopup {
    private CustomerServiceAdapter customerAdapter;
    private RecyclerView customerList;
    private ItemClickListener itemClickListener;
    /**
     * Shared list of rows: the adapter is created over it, and loadCustomerTypes clears and
     * refills it in place.
     */
    private List<CustomerTypeBean> customerTypes = new ArrayList<>();

    public CustomerServicePopWindow(Context context) {
        super(context);
    }

    @Override
    void initView(Context context) {
        width = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        LayoutInflater inflater = App.getLayoutInflaterFor(context);
        View contentView = inflater.inflate(R.layout.customer_service_popupwindows, null);

        customerList = contentView.findViewById(R.id.customer_list);
        customerAdapter = new CustomerServiceAdapter(customerTypes);
        customerList.setLayoutManager(new LinearLayoutManager(context));
        customerList.addItemDecoration(DecorationUtils.createDividerWithoutLast(context));
        customerList.setAdapter(customerAdapter);

        setFocusable(true);
        setOutsideTouchable(true);
        customerList.setBackgroundResource(ThemeResources.popupBackground);
        setContentView(contentView);

        setBackgroundDrawable(new ColorDrawable(0x00000000));

    }

    @Override
    public void showAtAnchorDefault(View anchor) {
        showAtAnchor(anchor, 0, 0);
    }

    @Override
    public void showAtAnchor(View anchor, int offsetX, int offsetY) {
        // Offsets are ignored. The list is passed to the adapter on every show, and the window is
        // placed at the bottom of the anchor's window.
        customerAdapter.setCustomerTypes(customerTypes);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public List<CustomerTypeBean> getCustomerTypes() {
        // Returns the live list, so a caller's changes affect what the next show displays.
        return customerTypes;
    }

    public void loadCustomerTypes(CustomerService.ServicesBean service) {
        customerTypes.clear();
        // Strings are read from the application context's resources, and the title row always
        // comes first.
        String title = App.getContext().getResources().getString(2131624221);
        String email = "";
        String phone = "";
        // Without a service record, the email and phone stay empty strings. The email row is still
        // added, but an empty phone adds no phone row.
        if (service != null) {
            email = service.getEmail();
            phone = service.getPhone();
        }
        CustomerTypeBean titleCustomer = new CustomerTypeBean();
        titleCustomer.setCustomerInfo(title);
        titleCustomer.setCustomerType("title");
        customerTypes.add(titleCustomer);

        CustomerTypeBean emailCustomer = new CustomerTypeBean();
        emailCustomer.setCustomerInfo(email);
        emailCustomer.setCustomerType("email");
        customerTypes.add(emailCustomer);
        if (!TextUtils.isEmpty(phone)) {
            // several numbers are separated by "/"
            if (phone.contains("/")) {
                String[] phones = phone.split("/");
                for (String item : phones) {
                    CustomerTypeBean phoneCustomer = new CustomerTypeBean();
                    phoneCustomer.setCustomerInfo(item);
                    phoneCustomer.setCustomerType("phone");
                    customerTypes.add(phoneCustomer);
                }
            } else {
                CustomerTypeBean phoneCustomer = new CustomerTypeBean();
                phoneCustomer.setCustomerInfo(phone);
                phoneCustomer.setCustomerType("phone");
                customerTypes.add(phoneCustomer);
            }
        }
        // The cancel row is always last.
        CustomerTypeBean cancelBean = new CustomerTypeBean();
        cancelBean.setCustomerInfo(App.getContext().getResources().getString(2131624037));
        cancelBean.setCustomerType("cancel");
        customerTypes.add(cancelBean);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Re-attaching the adapter rebinds the rows so they use the new listener. This needs
        // initView to have run, since the adapter and the list are created there.
        customerAdapter.setItemClickListener(itemClickListener);
        customerList.setAdapter(customerAdapter);
    }
}
