/*
 * Turns an inflated layout's root view into its data binding object. A static table maps each
 * layout resource id to an index from 1 to 29. getDataBinder(View) uses that index to pick a
 * switch case, checks the root view's tag against the expected "layout/<name>_0" string, and
 * builds the matching binding, throwing if the tag differs. Most cases pass the view straight to a
 * binding constructor. Cases 1, 2, 16 and 19 collect child views with BaseBinding.mapBindings, set
 * dirty flags, store the binding on the view under a fixed tag key and call invalidateAll. The
 * array overload, getLayoutId and convertBrIdToString never return a binding, a non-zero id or a
 * name.
 */
package com.normebex.eps;

import app.databinding.BaseBinding;
import app.databinding.ToolbarCardBinding;
import app.databinding.ScrollCardBinding;
import app.databinding.DialogBinding;
import app.databinding.FormBinding;
import app.databinding.FilterPanelBinding;
import app.databinding.CardScrollBinding;
import app.databinding.SearchToolbarBinding;
import app.databinding.ButtonRowBinding;
import app.databinding.ImagePreviewBinding;
import app.databinding.CardHeaderBinding;
import app.databinding.IconTextBinding;
import app.databinding.IconTripleTextBinding;
import app.databinding.MaterialCardItemBinding;
import app.databinding.DetailLayoutBinding;
import app.databinding.ShapeableItemBinding;
import app.databinding.NavigationBarBinding;
import app.databinding.ShapeImageBinding;
import app.databinding.CardItemBinding;
import app.databinding.ImageItemBinding;
import app.databinding.IconItemBinding;
import app.databinding.RefreshListBinding;
import app.databinding.DualImageBinding;
import app.databinding.CheckableItemBinding;
import app.databinding.HomeBinding;
import app.databinding.FormBindingImpl;
import app.databinding.CardItemBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.ListBindingImpl;
import app.databinding.SearchBindingImpl;

import util.MessageFormatUtil;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper that the data binding framework calls with a root view and layout id. Its results depend
 * on LAYOUT_IDS and the switch in getDataBinder staying in step: every value stored in the table
 * needs a case, and every case needs a stored value.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal layout index used below
    public static final SparseIntArray LAYOUT_IDS;
    
    static {
        (LAYOUT_IDS = new SparseIntArray(29)).put(2131558428, 1);
        // Values run 1 to 29 in ascending key order, and the initial capacity of 29 matches the
        // number of puts. For example, key 2131558428 yields 1, which selects the activity_main
        // case. A new layout needs both a put here and a matching case in getDataBinder.
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558429, 2);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558430, 3);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558451, 4);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558452, 5);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558453, 6);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558454, 7);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558455, 8);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558456, 9);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558457, 10);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558458, 11);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558459, 12);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558460, 13);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558461, 14);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558462, 15);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558463, 16);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558464, 17);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558465, 18);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558466, 19);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558467, 20);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558468, 21);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558469, 22);
        // Keys jump at this entry while values stay consecutive at 23, because the switch depends
        // only on the value and not on the spacing of the keys.
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558526, 23);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558527, 24);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558532, 25);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558544, 26);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558545, 27);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558550, 28);
        DataBinderMapperImpl.LAYOUT_IDS.put(2131558568, 29);
    }
    
    /**
     * Returns a new list whose single element is the androidx base adapters mapper. The capacity
     * of 1 matches that one entry, and no other dependency mapper is added here.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        final ArrayList list = new ArrayList<DataBinderMapper>(1);
        // A fresh instance is created on each call; nothing is cached in this class.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
    
    /**
     * Looks up the layout id n in LAYOUT_IDS, validates the root view's tag for that layout and
     * constructs the binding. The component argument is never read. Unregistered ids return null
     * without touching the view.
     */
    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int n) {
        // SparseIntArray.get returns 0 for a missing key, and every stored value is at least 1. A
        // value above 0 therefore means the layout is registered; an unknown id falls through to
        // the final return null.
        final int value = DataBinderMapperImpl.LAYOUT_IDS.get(n);
        if (value > 0) {
            // The tag is read only for registered layouts, so views from unrelated layouts are not
            // required to carry one.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The cases appear in descending order, which has no effect on which one runs. Every
            // value from 1 to 29 has a case, so default returns null only if the table gains a
            // value that has no case.
            switch (value) {
                default: {
                    return null;
                }
                case 29: {
                    // The comparison calls equals on the string constant, so a tag that is not a
                    // String, or a different variant such as "layout/ticket_item_layout_1", fails
                    // the check and reaches the throw below instead of returning a binding.
                    if ("layout/ticket_item_layout_0".equals(tag)) {
                        return new CardItemBinding(view);
                    }
                    // The message comes from MessageFormatUtil, given the received tag and a
                    // prefix naming the layout. Every case builds its error this way.
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for ticket_item_layout is invalid. Received: "));
                }
                case 28: {
                    if ("layout/store_list_item_0".equals(tag)) {
                        return new ShapeableItemBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for store_list_item is invalid. Received: "));
                }
                case 27: {
                    if ("layout/popupwindows_employee_layout_0".equals(tag)) {
                        return new DetailLayoutBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for popupwindows_employee_layout is invalid. Received: "));
                }
                case 26: {
                    if ("layout/popular_item_list_layout_0".equals(tag)) {
                        return new MaterialCardItemBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for popular_item_list_layout is invalid. Received: "));
                }
                case 25: {
                    if ("layout/notification_message_item_layout_0".equals(tag)) {
                        return new IconTripleTextBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for notification_message_item_layout is invalid. Received: "));
                }
                case 24: {
                    if ("layout/new_store_item_list_layout_0".equals(tag)) {
                        return new IconTextBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for new_store_item_list_layout is invalid. Received: "));
                }
                case 23: {
                    if ("layout/nearby_list_item_0".equals(tag)) {
                        return new CardHeaderBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for nearby_list_item is invalid. Received: "));
                }
                case 22: {
                    if ("layout/fragment_ticket_photo_utils_0".equals(tag)) {
                        return new ImagePreviewBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_ticket_photo_utils is invalid. Received: "));
                }
                case 21: {
                    if ("layout/fragment_ticket_content_0".equals(tag)) {
                        return new ButtonRowBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_ticket_content is invalid. Received: "));
                }
                case 20: {
                    if ("layout/fragment_store_list_0".equals(tag)) {
                        return new SearchToolbarBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_store_list is invalid. Received: "));
                }
                case 19: {
                    if ("layout/fragment_store_detail_0".equals(tag)) {
                        // Requests 31 slots, and indices 0 through 30 are each read once below. A
                        // slot holding a view of another class makes its cast throw
                        // ClassCastException.
                        final Object[] bindings = BaseBinding.mapBindings(view, 31, CardScrollBinding.sViewsWithIds);
                        final AppBarLayout appBar = (AppBarLayout) bindings[1];
                        // Several locals share a type (five MaterialCardView, five ImageView,
                        // eleven TextView), so the binding index each one reads determines which
                        // on-screen view it refers to.
                        final MaterialCardView firstCard = (MaterialCardView) bindings[27];
                        final MaterialCardView secondCard = (MaterialCardView) bindings[17];
                        final MaterialCardView thirdCard = (MaterialCardView) bindings[21];
                        final MaterialCardView fourthCard = (MaterialCardView) bindings[25];
                        final MaterialCardView fifthCard = (MaterialCardView) bindings[29];
                        final MaterialCheckBox checkBox = (MaterialCheckBox) bindings[28];
                        final AppCompatButton button = (AppCompatButton) bindings[30];
                        final CoordinatorLayout rootLayout = (CoordinatorLayout) bindings[0];
                        final Guideline guideline = (Guideline) bindings[6];
                        final ImageView firstImage = (ImageView) bindings[4];
                        final ImageView secondImage = (ImageView) bindings[26];
                        final ImageView thirdImage = (ImageView) bindings[18];
                        final ImageView fourthImage = (ImageView) bindings[22];
                        final ImageView fifthImage = (ImageView) bindings[8];
                        final LinearLayoutCompat firstRow = (LinearLayoutCompat) bindings[14];
                        final LinearLayoutCompat secondRow = (LinearLayoutCompat) bindings[9];
                        final NestedScrollView scrollView = (NestedScrollView) bindings[5];
                        final ShapeableImageView headerImage = (ShapeableImageView) bindings[2];
                        final MaterialToolbar toolbar = (MaterialToolbar) bindings[3];
                        final TextView firstText = (TextView) bindings[11];
                        final TextView secondText = (TextView) bindings[10];
                        final TextView thirdText = (TextView) bindings[24];
                        final TextView fourthText = (TextView) bindings[23];
                        final TextView fifthText = (TextView) bindings[7];
                        final TextView sixthText = (TextView) bindings[12];
                        final TextView seventhText = (TextView) bindings[13];
                        final TextView eighthText = (TextView) bindings[20];
                        final TextView ninthText = (TextView) bindings[19];
                        final TextView tenthText = (TextView) bindings[16];
                        final TextView eleventhText = (TextView) bindings[15];
                        // Only 19 of the collected views are passed to the constructor. Many
                        // arguments share a type, so swapping two of them still compiles but wires
                        // the wrong views. The order must follow the constructor's parameter list
                        // exactly.
                        final CardScrollBinding binding = new CardScrollBinding(view, firstCard, secondCard, thirdCard, fourthCard,
                                fifthCard, checkBox, rootLayout, firstImage, fifthImage, scrollView, headerImage, firstText,
                                secondText, thirdText, fifthText, sixthText, seventhText, eighthText, tenthText);
                        // Sets all 64 bits of the flag field right after construction. The
                        // synchronized block below then overwrites the field with 1 before
                        // invalidateAll runs.
                        binding.dirtyFlags = -1L;
                        // Clears the tag on the view held in the binding's rootLayout field. The
                        // layout tag has already been checked above, so clearing it does not
                        // affect this call.
                        binding.rootLayout.setTag(null);
                        // Attach the binding to its root view
                        view.setTag(2131362058, binding);
                        // Mark every binding dirty and schedule a rebind
                        synchronized (binding) {
                            // The field is written while holding the binding's monitor, so any
                            // thread that reads it while synchronized on the same binding sees 1.
                            binding.dirtyFlags = 1L;
                        }
                        // Runs after the binding is stored on the view and its flags are set, so
                        // anything it triggers sees a binding already attached to its root.
                        binding.invalidateAll();
                        // Only a tag match reaches this return; any other tag leaves the case
                        // through the throw below.
                        return binding;
                    }
                    // Reached when the tag for the fragment_store_detail layout is missing its
                    // expected string.
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_store_detail is invalid. Received: "));
                }
                case 18: {
                    if ("layout/fragment_store_area_filter_0".equals(tag)) {
                        return new FilterPanelBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_store_area_filter is invalid. Received: "));
                }
                case 17: {
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new FormBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_profile is invalid. Received: "));
                }
                case 16: {
                    if ("layout/fragment_privacy_0".equals(tag)) {
                        // Requests 6 slots, with indices 0 through 5 each read below. Only the
                        // ConstraintLayout from slot 0 and the ImageView from slot 2 are passed to
                        // the constructor.
                        final Object[] bindings = BaseBinding.mapBindings(view, 6, DialogBinding.sViewsWithIds);
                        final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        final Guideline guideline = (Guideline) bindings[3];
                        final ImageView imageView = (ImageView) bindings[2];
                        final ConstraintLayout headerLayout = (ConstraintLayout) bindings[1];
                        final NestedScrollView scrollView = (NestedScrollView) bindings[5];
                        final TextView textView = (TextView) bindings[4];
                        final DialogBinding binding = new DialogBinding(view, rootLayout, imageView);
                        // The flag and view field names differ between binding classes: dirtyFlags
                        // here versus mDirtyFlags elsewhere, and container, mRoot or mImage for
                        // the cleared view. Edits to one case must use the fields of that case's
                        // class.
                        binding.mDirtyFlags = -1L;
                        // Clears the tag on the view stored in the binding's container field,
                        // after the tag check for this layout has passed.
                        binding.container.setTag(null);
                        // Attach the binding to its root view
                        view.setTag(2131362058, binding);
                        // Mark every binding dirty and schedule a rebind
                        synchronized (binding) {
                            binding.mDirtyFlags = 1L;
                        }
                        // As in the other hand-built cases, this runs after the view tag is set
                        // and the flags are written under the lock.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_privacy is invalid. Received: "));
                }
                case 15: {
                    if ("layout/fragment_notify_0".equals(tag)) {
                        // Cases like this hand the tagged view to a single-argument constructor,
                        // which leaves view collection and flag setup to that binding class.
                        return new ScrollCardBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_notify is invalid. Received: "));
                }
                case 14: {
                    if ("layout/fragment_notification_center_0".equals(tag)) {
                        return new ToolbarCardBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_notification_center is invalid. Received: "));
                }
                case 13: {
                    if ("layout/fragment_nearby_store_0".equals(tag)) {
                        // This case and the other four that construct an *Impl class follow the
                        // same single-argument pattern as the non-Impl bindings.
                        return new SearchBindingImpl(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_nearby_store is invalid. Received: "));
                }
                case 12: {
                    if ("layout/fragment_my_tickets_0".equals(tag)) {
                        return new ListBindingImpl(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_my_tickets is invalid. Received: "));
                }
                case 11: {
                    if ("layout/fragment_my_page_0".equals(tag)) {
                        return new SettingsBindingImpl(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_my_page is invalid. Received: "));
                }
                case 10: {
                    if ("layout/fragment_message_content_0".equals(tag)) {
                        return new CardItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_message_content is invalid. Received: "));
                }
                case 9: {
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new FormBindingImpl(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_login is invalid. Received: "));
                }
                case 8: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_home is invalid. Received: "));
                }
                case 7: {
                    if ("layout/fragment_event_0".equals(tag)) {
                        return new CheckableItemBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_event is invalid. Received: "));
                }
                case 6: {
                    if ("layout/fragment_employee_badge_0".equals(tag)) {
                        return new DualImageBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_employee_badge is invalid. Received: "));
                }
                case 5: {
                    if ("layout/fragment_closeby_0".equals(tag)) {
                        return new RefreshListBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for fragment_closeby is invalid. Received: "));
                }
                case 4: {
                    if ("layout/event_item_layout_0".equals(tag)) {
                        return new IconItemBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for event_item_layout is invalid. Received: "));
                }
                case 3: {
                    if ("layout/brand_list_item_0".equals(tag)) {
                        return new ImageItemBinding(view);
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for brand_list_item is invalid. Received: "));
                }
                case 2: {
                    if ("layout/banner_item_layout_0".equals(tag)) {
                        // Maps a single slot with null in place of an id table. Slot 0 is cast to
                        // ShapeableImageView and passed as the binding's only child view.
                        final ShapeImageBinding binding = new ShapeImageBinding(view, (ShapeableImageView) BaseBinding.mapBindings(view, 1, null)[0]);
                        // Follows the same flag sequence as the other hand-built cases: all bits
                        // set here, then 1 under the lock below.
                        binding.mDirtyFlags = -1L;
                        // Clears the tag on the image view held in mImage, which came from slot 0
                        // of the mapped array.
                        binding.mImage.setTag(null);
                        // Attach the binding to its root view
                        view.setTag(2131362058, binding);
                        // Mark every binding dirty and schedule a rebind
                        synchronized (binding) {
                            binding.mDirtyFlags = 1L;
                        }
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for banner_item_layout is invalid. Received: "));
                }
                case 1: {
                    if ("layout/activity_main_0".equals(tag)) {
                        // Requests 8 slots, with indices 0 through 7 each read below. Five of the
                        // views are then passed to the constructor.
                        final Object[] bindings = BaseBinding.mapBindings(view, 8, NavigationBarBinding.sViewsWithIds);
                        final ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        final BottomNavigationView bottomNavigation = (BottomNavigationView) bindings[5];
                        final ImageView firstImage = (ImageView) bindings[7];
                        final ImageView secondImage = (ImageView) bindings[3];
                        final LinearLayout headerLayout = (LinearLayout) bindings[2];
                        final FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
                        final LinearProgressIndicator progressIndicator = (LinearProgressIndicator) bindings[4];
                        final ProgressBar progressBar = (ProgressBar) bindings[6];
                        // Argument order matters because two arguments are ImageViews, taken from
                        // slots 7 and 3 in that order.
                        final NavigationBarBinding binding = new NavigationBarBinding(view, rootLayout, bottomNavigation, firstImage, secondImage, headerLayout);
                        binding.mDirtyFlags = -1L;
                        // Clears the tag on the view held in mRoot, after this layout's tag has
                        // already matched.
                        binding.mRoot.setTag(null);
                        // Attach the binding to its root view
                        view.setTag(2131362058, binding);
                        // Mark every binding dirty and schedule a rebind
                        synchronized (binding) {
                            binding.mDirtyFlags = 1L;
                        }
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(MessageFormatUtil.format(tag, "The tag for activity_main is invalid. Received: "));
                }
            }
        }
        // Reached only for layout ids absent from LAYOUT_IDS, since every registered id either
        // returns from a case or throws.
        return null;
    }
    
    /**
     * Overload for layouts inflated into several root views. It returns null for every input. Its
     * only effect is to throw when a registered layout's first view has no tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] array, final int n) {
        // An empty array returns here before array[0] is read, so an empty input never throws
        // ArrayIndexOutOfBoundsException.
        if (array.length == 0) {
            return null;
        }
        // Only the first view's tag is inspected; tags on the remaining views are never read. An
        // unregistered id skips the check, because SparseIntArray.get returns 0 for it.
        if (DataBinderMapperImpl.LAYOUT_IDS.get(n) > 0 && array[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Reached both for unregistered ids and for registered ids whose first view has a tag.
        return null;
    }

    /**
     * Reverse lookup from a tag string to a layout id. It returns 0 for any tag, including null,
     * so no tag is ever resolved to a layout here.
     */
    @Override
    public int getLayoutId(final String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(final int id) {
        // Returns null for every id, so no id is turned into a property name by this mapper.
        return null;
    }
}
