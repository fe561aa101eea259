/*
 * Returns the product type identifiers the app offers, chosen from the server region and the Viva
 * and Emma support flags in SettingsStore. The list is assembled as comma-joined text and then
 * split back into a new list.
 */
package app.util;

import android.text.TextUtils;

import com.belrero.trifohome.bean.ProductTypeValue;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

public class ProductTypeList {

    public static List<String> listSupportedProducts() {
        String pts;
        // China without Emma support never lists EMMA; VIVA is added in front only when Viva is
        // supported.
        if (AppConfig.region == AppConfig.REGION_CN && !SettingsStore.isCnSupportEmma()) {
            if (SettingsStore.isSupportViva()) {
                pts = ProductTypeValue.VIVA + "," + ProductTypeValue.LUCY + "," + ProductTypeValue.OLLIE + "," + ProductTypeValue.MAX + "," + ProductTypeValue.MAXWELL + "," + ProductTypeValue.M6;
            } else {
                pts = ProductTypeValue.LUCY + "," + ProductTypeValue.OLLIE + "," + ProductTypeValue.MAX + "," + ProductTypeValue.MAXWELL + "," + ProductTypeValue.M6;
            }
        } else {
            // In this branch EMMA is always listed, and VIVA is added in front only for China with
            // both flags on. Outside China the six-entry list without VIVA is returned.
            boolean hasViva = SettingsStore.isSupportViva();
            boolean isInCn = AppConfig.region == AppConfig.REGION_CN;
            if (hasViva && isInCn) {
                pts = ProductTypeValue.VIVA + "," + ProductTypeValue.LUCY + "," + ProductTypeValue.OLLIE + "," + ProductTypeValue.MAX + "," + ProductTypeValue.MAXWELL + "," + ProductTypeValue.EMMA + "," + ProductTypeValue.M6;
            } else {
                pts = ProductTypeValue.LUCY + "," + ProductTypeValue.OLLIE + "," + ProductTypeValue.MAX + "," + ProductTypeValue.MAXWELL + "," + ProductTypeValue.EMMA + "," + ProductTypeValue.M6;
            }
        }

        // Order follows the joined string. Example: outside China the result is six entries,
        // starting with LUCY and ending with M6.
        List<String> items = new ArrayList<>();

        try {
            if (!TextUtils.isEmpty(pts)) {
                String[] ptlist = pts.split(",");
                int length = ptlist.length;

                for (int i = 0; i < length; ++i) {
                    items.add(ptlist[i]);
                }
            }

            return items;
        } catch (Exception e) {
            // Any exception while splitting returns the entries collected so far.
            return items;
        }
    }
}
