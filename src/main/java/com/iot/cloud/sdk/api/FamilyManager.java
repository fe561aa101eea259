/*
 * Declares the family operations of the SDK: creating, renaming and deleting families, sharing
 * them with other users by phone or email, linking rooms to a family, and listing or creating a
 * family's scene rules and scene records. Every method returns a Cancelable for its request and
 * reports through the given callback. That callback is an ICallback typed with the result, or an
 * ISDKCallback where no value comes back.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.bean.FamilyShareInfo;
import com.iot.cloud.sdk.bean.Room;
import com.iot.cloud.sdk.bean.SceneCondToRule;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.common.RuleFrequencyFlag;
import java.io.File;
import java.util.List;

public interface FamilyManager {

    Cancelable acceptShare(int msgId, ISDKCallback callback);

    Cancelable addFamily(String familyName, ICallback<Family> callback);

    /**
     * The share result arrives as an Integer; addShareByEmail below has the same shape, with an
     * email in place of the phone.
     */
    Cancelable addShare(String phone, int familyId, ICallback<Integer> callback);

    Cancelable addShareByEmail(String email, int familyId, ICallback<Integer> callback);

    /**
     * The share's state is passed as a ShareStatusInfo, which carries a user id and two status
     * ints.
     */
    Cancelable cancelShare(int tUserId, ShareStatusInfo tStatus, int familyId, ISDKCallback callback);

    Cancelable createFamilySceneRule(SceneRule sceneRule, RuleFrequencyFlag frequencyFlag, int familyId, ICallback<SceneRule> callback);

    Cancelable delFamily(int familyId, ISDKCallback callback);

    Cancelable delShareFamily(int familyUserId, int familyId, ISDKCallback callback);

    Cancelable getFamilyList(ICallback<List<Family>> callback);

    Cancelable getFamilySceneRecordList(int count, int familyId, ICallback<List<SceneRecord>> callback);

    Cancelable getFamilySceneRuleList(int familyId, ICallback<List<SceneRule>> callback);

    Cancelable getFamilySceneStatusActionList(SceneRule rule, ICallback<List<SceneCondToRule>> callback);

    Cancelable getFamilyShareInfo(int familyId, ICallback<List<FamilyShareInfo>> callback);

    Cancelable getRoomListByFamily(int familyId, ICallback<List<Room>> callback);

    Cancelable modifyFamily(int familyId, String familyName, ISDKCallback callback);

    Cancelable setRoomToFamily(int familyId, int roomId, ISDKCallback callback);

    Cancelable modifyFamily(int familyId, String familyName, File file, ISDKCallback callback);

    Cancelable addFamily(String familyName, File file, ICallback<Family> callback);
}
