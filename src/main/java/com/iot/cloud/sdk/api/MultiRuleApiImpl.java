/*
 * Client calls for multi-rules and their conditions, actions and run records. Each call follows
 * one pattern: it rejects missing arguments by returning null, builds a JSON body holding the
 * current user plus one named field ("action", "condition", "rule", "ids" or "count"), wraps or
 * passes on the caller's callback, starts a request-specific ApiRequest subclass with isSync, and
 * returns that request as a Cancelable. Write calls adapt an ICallback<Object> to the caller's
 * ISDKCallback and drop the response object. List reads cast the raw response to a List, and
 * record reads hand the caller's callback straight to the request.
 */
package com.iot.cloud.sdk.api;

import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.OldMultiAction;
import com.iot.cloud.sdk.bean.OldMultiCondition;
import com.iot.cloud.sdk.bean.OldMultiRecord;
import com.iot.cloud.sdk.bean.OldMultiRecordInfo;
import com.iot.cloud.sdk.bean.OldMultiRule;
import com.iot.cloud.sdk.bean.json.AllActionsListJson;
import com.iot.cloud.sdk.bean.json.AllConditionListJson;
import com.iot.cloud.sdk.bean.json.AllRecordListJson;
import com.iot.cloud.sdk.bean.json.AllRuleListJson;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.iot.cloud.sdk.callback.base.Cancelable;
import com.iot.cloud.sdk.json.RequestJson;
import com.iot.cloud.sdk.request.AddActionsRequest;
import com.iot.cloud.sdk.request.AddMultiRuleRequest;
import com.iot.cloud.sdk.request.AddRuleConditionRequest;
import com.iot.cloud.sdk.request.DeleteActionsRequest;
import com.iot.cloud.sdk.request.DeleteConditionsRequest;
import com.iot.cloud.sdk.request.DeleteRuleRequest;
import com.iot.cloud.sdk.request.GetMultiActionListRequest;
import com.iot.cloud.sdk.request.GetMultiConditionListRequest;
import com.iot.cloud.sdk.request.GetMultiRuleListRequest;
import com.iot.cloud.sdk.request.GetRecordDetailsRequest;
import com.iot.cloud.sdk.request.ModifyActionsRequest;
import com.iot.cloud.sdk.request.ModifyConditionsRequest;
import com.iot.cloud.sdk.request.ModifyRuleRequest;
import com.iot.cloud.sdk.request.ModifyRuleStatusRequest;
import com.iot.cloud.sdk.request.MultiRuleRecordRequest;
import com.iot.cloud.sdk.util.CheckParamUtils;

import java.util.List;

/**
 * Every public method repeats the same steps, so a change to the body layout, the argument check
 * or the callback adaptation has to be made in each method separately.
 */
public class MultiRuleApiImpl extends BaseApi implements OldMultiRuleManager {

    /**
     * The sync flag is handed to the base class; every method later passes isSync to
     * ApiRequest.request, which decides how that call is run.
     */
    public MultiRuleApiImpl(boolean sync) {
        super(sync);
    }

    @Override
    public Cancelable addActions(List<OldMultiAction> action, final ISDKCallback callback) {
        // When the check reports a missing callback or action list, the method returns null
        // instead of a Cancelable and sends nothing. The callback is not told, so callers must
        // handle a null return themselves.
        if (CheckParamUtils.isParamEmpty(callback, action)) {
            return null;
        }

        // The body carries the user from the base class and the list under the key "action".
        // Renaming the key changes the JSON that AddActionsRequest sends.
        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("action", action).toString();
        // The adapter ignores whatever object the request reports on success and calls the
        // no-argument onSuccess, so write calls give the caller no response data. Errors pass
        // through unchanged.
        ApiRequest<Object> request = new AddActionsRequest(json, new ICallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
        // The request is started before it is returned, so the caller gets a Cancelable for a call
        // that has already begun.
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable addConditions(List<OldMultiCondition> condition, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, condition)) {
            return null;
        }

        // This body has the same shape as in addActions, with the list under "condition"; only the
        // key and the request class differ.
        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("condition", condition).toString();
        ApiRequest<Object> request = new AddRuleConditionRequest(json, new ICallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable addRule(List<OldMultiRule> rule, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule)) {
            return null;
        }

        // Rules go under the key "rule", the same key that modifyRule and modifyRuleStatus use.
        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("rule", rule).toString();
        ApiRequest<Object> request = new AddMultiRuleRequest(json, new ICallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable deleteActions(List<Integer> ids, final ISDKCallback callback) {
        // The id list goes through the same emptiness check as the object lists in the add calls.
        if (CheckParamUtils.isParamEmpty(callback, ids)) {
            return null;
        }

        // Delete calls send only the id list under "ids". Whether actions, conditions or rules are
        // removed depends solely on the request class that is built.
        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("ids", ids).toString();
        ApiRequest<Object> request = new DeleteActionsRequest(json, new ICallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable deleteConditions(List<Integer> ids, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, ids)) {
            return null;
        }

        // Same body as deleteActions; DeleteConditionsRequest is what makes this a condition
        // delete.
        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("ids", ids).toString();
        ApiRequest<Object> request = new DeleteConditionsRequest(json, new ICallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable deleteRule(List<Integer> ids, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, ids)) {
            return null;
        }

        // Same "ids" body again, sent through DeleteRuleRequest.
        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("ids", ids).toString();
        ApiRequest<Object> request = new DeleteRuleRequest(json, new ICallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getAllActions(final ICallback<List<OldMultiAction>> callback) {
        // Only the callback is checked, because the body needs nothing but the user.
        if (callback == null) {
            return null;
        }

        String json = RequestJson.create()
                .putDataUser(getUser()).toString();
        // A raw ICallback lets the response arrive as a plain Object. The cast below is unchecked,
        // so a response that is not a List would throw ClassCastException inside onSuccess.
        ApiRequest<AllActionsListJson> request = new GetMultiActionListRequest(json, new ICallback() {


            @Override
            public void onSuccess(Object obj) {
                List<OldMultiAction> list = (List<OldMultiAction>)obj;
                // A null response reaches the caller as onSuccess(null) rather than as an error,
                // so callers must accept a null list.
                if (list != null) {
                    callback.onSuccess(list);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getAllConditions(final ICallback<List<OldMultiCondition>> callback) {
        if (callback == null) {
            return null;
        }

        String json = RequestJson.create()
                .putDataUser(getUser()).toString();
        // Same flow as getAllActions, with the response cast to a list of OldMultiCondition.
        ApiRequest<AllConditionListJson> request = new GetMultiConditionListRequest(json, new ICallback() {

            @Override
            public void onSuccess(Object obj) {
                List<OldMultiCondition> list = (List<OldMultiCondition>)obj;
                if (list != null) {
                    callback.onSuccess(list);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getAllRules(final ICallback<List<OldMultiRule>> callback) {
        if (callback == null) {
            return null;
        }

        String json = RequestJson.create()
                .putDataUser(getUser()).toString();
        // Same flow as getAllActions, with the response cast to a list of OldMultiRule.
        ApiRequest<AllRuleListJson> request = new GetMultiRuleListRequest(json, new ICallback() {
            @Override
            public void onSuccess(Object obj) {
                List<OldMultiRule> list = (List<OldMultiRule>)obj;
                if (list != null) {
                    callback.onSuccess(list);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getRecordDetails(List<Integer> ids, ICallback<OldMultiRecordInfo> callback) {
        // Only the callback is checked; ids is put into the body as given, even when it is null or
        // empty.
        if (CheckParamUtils.isParamEmpty(callback)) {
            return null;
        }

        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("ids", ids).toString();
        // The caller's typed callback is passed to the request directly, with no adapter in
        // between, so whatever the request delivers reaches the caller unchanged.
        ApiRequest<OldMultiRecordInfo> request = new GetRecordDetailsRequest(json, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable getRecordList(int count, ICallback<List<OldMultiRecord>> callback) {
        // The int count is boxed to Integer for the check. Whether zero or a negative count counts
        // as missing is decided inside CheckParamUtils.
        if (CheckParamUtils.isParamEmpty(callback, count)) {
            return null;
        }

        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("count", count).toString();
        // As with getRecordDetails, the callback goes to the request unwrapped, even though the
        // request is typed with AllRecordListJson.
        ApiRequest<AllRecordListJson> request = new MultiRuleRecordRequest(json, callback);
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable modifyActions(List<OldMultiAction> action, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, action)) {
            return null;
        }

        // Modify calls reuse the add-call body keys, so only the request class separates an update
        // from a creation.
        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("action", action).toString();
        ApiRequest<Object> request = new ModifyActionsRequest(json, new ICallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable modifyConditions(List<OldMultiCondition> condition, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, condition)) {
            return null;
        }

        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("condition", condition).toString();
        // The condition update mirrors addConditions and differs only in using
        // ModifyConditionsRequest.
        ApiRequest<Object> request = new ModifyConditionsRequest(json, new ICallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable modifyRule(List<OldMultiRule> rule, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule)) {
            return null;
        }

        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("rule", rule).toString();
        // The rule update mirrors addRule and differs only in using ModifyRuleRequest.
        ApiRequest<Object> request = new ModifyRuleRequest(json, new ICallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
        request.request(isSync);
        return request;
    }

    @Override
    public Cancelable modifyRuleStatus(List<OldMultiRule.Status> rule, final ISDKCallback callback) {
        if (CheckParamUtils.isParamEmpty(callback, rule)) {
            return null;
        }

        // Status entries go under the same "rule" key as full rules. Only the request class tells
        // the two bodies apart.
        String json = RequestJson.create()
                .putDataUser(getUser())
                .putData("rule", rule).toString();
        // As in the other write calls, a successful status change reports no data to the caller.
        ApiRequest<Object> request = new ModifyRuleStatusRequest(json, new ICallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                callback.onSuccess();
            }

            @Override
            public void onError(ErrorMessage msg) {
                callback.onError(msg);
            }
        });
        request.request(isSync);
        return request;
    }
}
