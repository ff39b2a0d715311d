/*
 * Two-level picker for a work category and its subcategory, read from the work.json asset.
 * onCreate keeps the preselected names from the arguments. onViewCreated loads the data, fills the
 * category wheel and the subcategory wheel for the chosen category, restores both indices, and
 * only then starts listening for category changes. Each category change rebuilds the subcategory
 * list, and the OK button reports both selected strings to the listener before dismissing.
 */
package com.alvevo.wedding.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.bralefen.baseui.dialog.DialogWheelSelectFragment;
import com.bralefen.baseui.views.widget.wheel.age.OnWheelChangedListener;
import com.bralefen.baseui.views.widget.wheel.age.WheelView;
import com.bralefen.env.AppEnv;
import com.bralefen.utils.FileUtils;
import com.bralefen.utils.JSONUtils;
import com.alvevo.wedding.user.model.WorkBean;
import com.alvevo.wedding.user.model.WorkItemBean;
import com.ralratra.laiyu.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogWheelSelectWorkFragment extends DialogWheelSelectFragment {

    WheelView wheelCate;
    WheelView wheelSub;
    String cate;
    String sub;
    int cateIndex;
    int subIndex;
    protected String[] cateNames;
    protected Map<String, String[]> subMap = new HashMap<>();
    private OnOkClickListener okListener;
    /**
     * Stays false during the first updateSubWheel call, so that call uses the preselected or
     * default cate. It is set true at the end of onViewCreated, after which the category wheel's
     * current position is used instead.
     */
    boolean initialized = false;

    public interface OnOkClickListener {
        void onWorkSelected(String cate, String sub);
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        this.okListener = listener;
    }


    public static DialogWheelSelectWorkFragment newInstance(String title, String cate, String sub) {
        Bundle bundle = new Bundle();
        bundle.putString("DIALOG_TITLE", title);
        bundle.putString("cate_values", cate);
        bundle.putString("sub_values", sub);
        DialogWheelSelectWorkFragment fragment = new DialogWheelSelectWorkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String cate1 = getArguments().getString("cate_values");
            // Null or empty arguments leave cate and sub null, so loadWorkData finds no match and
            // falls back to the first category.
            if (!TextUtils.isEmpty(cate1))
                this.cate = cate1;
            String sub1 = getArguments().getString("sub_values");
            if (!TextUtils.isEmpty(sub1))
                this.sub = sub1;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        wheelCate = view.findViewById(R.id.wheel3d);
        wheelSub = view.findViewById(R.id.wheel3d2);
        wheelSub.setVisibility(View.VISIBLE);

        // setupWheels must run before setCurrentItem so both wheels already hold items when the
        // saved indices are applied.
        setupWheels();
        wheelCate.setCurrentItem(cateIndex);
        wheelSub.setCurrentItem(subIndex);
        // The listener is added after the initial positions are set, so restoring cateIndex does
        // not call updateSubWheel and replace the subcategory items.
        wheelCate.addChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateSubWheel();
            }
        });

        TextView btnOk = view.findViewById(R.id.dialog_wheel_submit);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (okListener != null && wheelCate != null && wheelSub != null) {
                    String sub;
                    // When the subcategory wheel has no current value, an empty string is
                    // reported.
                    if (wheelSub.getCurrentItemValue() != null) {
                        sub = wheelSub.getCurrentItemValue().toString();
                    } else {
                        sub = "";
                    }
                    okListener.onWorkSelected(wheelCate.getCurrentItemValue().toString(), sub);
                }
                dismiss();
            }
        });
        initialized = true;
    }

    private void setupWheels() {

        loadWorkData();
        wheelCate.setItems(cateNames);
        updateSubWheel();
    }

    private void updateSubWheel() {
        if (initialized) {
            int current = wheelCate.getCurrentItem();
            cate = cateNames[current];
        }
        String[] subList = subMap.get(cate);
        // A category missing from subMap, such as after a failed load, gets one empty entry rather
        // than no items.
        if (subList == null) {
            subList = new String[]{""};
        }
        // Items are set only while the host activity exists and is not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            wheelSub.setItems(subList);
        }
    }

    protected void loadWorkData() {
        try {
            String json = FileUtils.readAssetsFile(AppEnv.getContext(), "work.json");
            WorkBean bean = JSONUtils.fromJson(WorkBean.class,json);
            List<WorkItemBean> workList = bean.getWork();
            cateNames = new String[workList.size()];
            boolean hasFindSelected = false;
            for (int i = 0; i < workList.size(); i++) {
                WorkItemBean item = workList.get(i);
                cateNames[i] = item.getCate(); // 主分类
                // Only the first category whose name matches cate sets cateIndex.
                if (!hasFindSelected && TextUtils.equals(cateNames[i], cate)) {
                    cateIndex = i;
                    hasFindSelected = true;
                }
                List<String> subList = item.getSub(); // 子分类，第二级
                String[] subNames = new String[subList.size()];
                for (int j = 0; j < subList.size(); j++) {
                    subNames[j] = subList.get(j);
                    // subIndex is taken only inside the matched category. With cate "B" and sub
                    // "y" over A[x] and B[x, y], cateIndex becomes 1 and subIndex becomes 1.
                    if (hasFindSelected && i == cateIndex && TextUtils.equals(subNames[j], sub)) {
                        subIndex = j;
                    }
                }
                subMap.put(cateNames[i], subNames);
            }
            //未找到选中项，设置默认值
            if (!hasFindSelected && !workList.isEmpty()) {
                // When no category matched and the list is non-empty, the first category becomes
                // the selection, and subIndex keeps its prior value, 0 by default.
                cate = workList.get(0).getCate();
                cateIndex = 0;
            }
        } catch (Throwable e) {
            // Any failure, including a missing asset or bad JSON, is printed and swallowed,
            // leaving whatever was filled in before it.
            e.printStackTrace();
        }
    }


}
