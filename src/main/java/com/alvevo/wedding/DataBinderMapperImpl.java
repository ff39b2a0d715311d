/*
 * Data-binding mapper for four layouts. getDataBinder turns an R.layout id into a local index from
 * 1 to 4 through layoutIds, then checks that the view's tag equals the expected "layout/<name>_0"
 * string before building the matching generated binding. getLayoutId does the reverse lookup from
 * tag to layout id, and convertBrIdToString names BR ids. collectDependencies returns three
 * library mappers as dependencies of this one.
 */
package com.alvevo.wedding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvevo.wedding.databinding.ConversationFragment2BindingImpl;
import com.alvevo.wedding.databinding.FragmentCommentBindingImpl;
import com.alvevo.wedding.databinding.FragmentContributionBindingImpl;
import com.alvevo.wedding.databinding.FragmentSingleGroupBindingImpl;
import com.ralratra.laiyu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Maps R.layout ids to local indices 1 to 4; SparseIntArray.get returns 0 for an unknown key,
    * so 0 means the layout is not handled here.
    */
   private static final SparseIntArray layoutIds = new SparseIntArray(4);

   public List<DataBinderMapper> collectDependencies() {
      ArrayList list = new ArrayList(3);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      list.add(new com.faceunity.nama.DataBinderMapperImpl());
      list.add(new com.wynsbin.vciv.DataBinderMapperImpl());
      return list;
   }

   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // For an unknown layout the result is 0, the check below fails and the method returns null.
      int localizedLayoutId = layoutIds.get(layoutId);
      if (localizedLayoutId > 0) {
         Object tag = view.getTag();
         // Every handled layout needs a tag on its root view; a null tag throws instead of
         // returning null.
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         // Chooses by local index. For example, R.layout.fragment_comment maps to 2, so the tag
         // must equal "layout/fragment_comment_0" or an IllegalArgumentException is thrown.
         if (localizedLayoutId != 1) {
            if (localizedLayoutId != 2) {
               if (localizedLayoutId != 3) {
                  if (localizedLayoutId == 4) {
                     if ("layout/fragment_single_group_0".equals(tag)) {
                        return new FragmentSingleGroupBindingImpl(component, view);
                     }

                     throw new IllegalArgumentException("The tag for fragment_single_group is invalid. Received: " + tag);
                  }
               } else {
                  if ("layout/fragment_contribution_0".equals(tag)) {
                     return new FragmentContributionBindingImpl(component, view);
                  }

                  throw new IllegalArgumentException("The tag for fragment_contribution is invalid. Received: " + tag);
               }
            } else {
               if ("layout/fragment_comment_0".equals(tag)) {
                  return new FragmentCommentBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
            }
         } else {
            if ("layout/conversation_fragment2_0".equals(tag)) {
               return new ConversationFragment2BindingImpl(component, view);
            }

            throw new IllegalArgumentException("The tag for conversation_fragment2 is invalid. Received: " + tag);
         }
      }

      return null;
   }

   /**
    * Only checks that the first view of a handled layout has a tag. Every other case returns null,
    * so no binding is built here from several views.
    */
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   /**
    * A null tag and an unknown tag both give 0.
    */
   public int getLayoutId(String tag) {
      if (tag == null) {
         return 0;
      } else {
         Integer id = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
         return id != null ? id : 0;
      }
   }

   /**
    * SparseArray.get returns null for any id other than 0 to 3.
    */
   public String convertBrIdToString(int id) {
      return InnerBrLookup.sKeys.get(id);
   }

   static {
      layoutIds.put(R.layout.conversation_fragment2, 1);
      layoutIds.put(R.layout.fragment_comment, 2);
      layoutIds.put(R.layout.fragment_contribution, 3);
      layoutIds.put(R.layout.fragment_single_group, 4);
   }

   /**
    * Names of BR ids 0 to 3, where 0 is "_all".
    */
   private static class InnerBrLookup {
      static final SparseArray<String> sKeys = new SparseArray(4);

      static {
         sKeys.put(0, "_all");
         sKeys.put(1, "callback");
         sKeys.put(2, "sendInvite");
         sKeys.put(3, "viewStatus");
      }
   }

   /**
    * Reverse map from a root-view tag to its R.layout id, covering the same four layouts as
    * layoutIds.
    */
   private static class InnerLayoutIdLookup {
      static final HashMap<String, Integer> sKeys = new HashMap(4);

      static {
         sKeys.put("layout/conversation_fragment2_0", R.layout.conversation_fragment2);
         sKeys.put("layout/fragment_comment_0", R.layout.fragment_comment);
         sKeys.put("layout/fragment_contribution_0", R.layout.fragment_contribution);
         sKeys.put("layout/fragment_single_group_0", R.layout.fragment_single_group);
      }
   }
}
