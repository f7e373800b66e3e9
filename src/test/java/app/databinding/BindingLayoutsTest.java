/*
 * Robolectric tests that inflate each layout in the app's data binding mapper and check its
 * binding class, its registration on the root view and that its view fields are set. The first
 * test walks LAYOUT_IDS, whose values index BINDINGS to name the expected class; activity_main is
 * set as an activity's content instead. The second test checks the view ids of three area filter
 * checkboxes.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.fragment.NavHostFragment;

import com.normebex.eps.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Every layout of the app's mapper inflates through DataBindingUtil into its binding, with every view field bound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
    /**
     * Indexed by the values of LAYOUT_IDS, so a value of 2 expects
     * app.databinding.ShapeImageBinding.
     */
    private static final String[] BINDINGS = {"", "NavigationBarBinding", "ShapeImageBinding", "ImageItemBinding",
            "IconItemBinding", "RefreshListBinding", "DualImageBinding", "CheckableItemBinding", "HomeBinding",
            "FormBindingImpl", "CardItemBindingImpl", "SettingsBindingImpl", "ListBindingImpl", "SearchBindingImpl",
            "ToolbarCardBinding", "ScrollCardBinding", "DialogBinding", "FormBinding", "FilterPanelBinding",
            "CardScrollBinding", "SearchToolbarBinding", "ButtonRowBinding", "ImagePreviewBinding", "CardHeaderBinding",
            "IconTextBinding", "IconTripleTextBinding", "MaterialCardItemBinding", "DetailLayoutBinding",
            "ShapeableItemBinding", "CardItemBinding"};

    @Test
    public void everyMappedLayoutBindsItsViews() throws Exception {
        // The app theme wraps the application context so themed attributes in the layouts resolve
        // during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_EPS_Exemption);
        LayoutInflater inflater = LayoutInflater.from(context);
        SparseIntArray layouts = com.normebex.eps.DataBinderMapperImpl.LAYOUT_IDS;
        // Pins the mapper at 29 layouts, so adding or removing a mapped layout fails here until
        // this count changes.
        assertEquals(29, layouts.size());
        for (int i = 0; i < layouts.size(); i++) {
            int layoutId = layouts.keyAt(i);
            int index = layouts.valueAt(i);
            ViewDataBinding binding;
            if (layoutId == R.layout.activity_main) {
                // The nav host (a FragmentContainerView with android:name) inflates only inside a FragmentActivity
                ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
                AppCompatActivity activity = controller.get();
                activity.setTheme(R.style.Theme_EPS_Exemption);
                // The graph's screens are not under test here: an empty fragment stands for each
                activity.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
                    @Override
                    public Fragment instantiate(ClassLoader classLoader, String className) {
                        // Only NavHostFragment goes through the default factory; every other class
                        // name gets a plain Fragment.
                        return className.equals(NavHostFragment.class.getName()) ? super.instantiate(classLoader, className) : new Fragment();
                    }
                });
                controller.create();
                // The factory and create() come first, so the content view inflates in a created
                // activity whose fragment manager uses that factory.
                binding = DataBindingUtil.setContentView(activity, layoutId);
            } else {
                binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
            }
            String layout = context.getResources().getResourceEntryName(layoutId);
            assertNotNull(layout, binding);
            // The message is the layout's entry name, so a failure shows which layout mapped to
            // the wrong binding class.
            assertEquals(layout, "app.databinding." + BINDINGS[index], binding.getClass().getName());
            // getBinding on the root must return this same object, which shows the binding
            // registered itself on its root view.
            assertSame(layout, binding, DataBindingUtil.getBinding(binding.getRoot()));
            // Walks from the concrete class, an Impl subclass for some layouts, up to
            // ViewDataBinding, so fields declared on the base binding are checked too.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Only instance fields typed as a View are checked; a null one means a view in
                    // the layout did not bind.
                    if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                        assertNotNull(layout + "." + f.getName(), f.get(binding));
                    }
                }
            }
            // Runs the binding expressions once with no variables set, so any that throw on
            // default values fail the test.
            binding.executePendingBindings();
        }
    }

    @Test
    public void areaCheckBoxesCarryTheirAreaCodes() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_EPS_Exemption);
        CheckListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_store_area_filter, null, false);
        // Field names run checkBox1 to checkBox23 while the ids run ck_01 to ck_22, so the last
        // field carries ck_all.
        assertEquals("ck_01", context.getResources().getResourceEntryName(binding.checkBox1.getId()));
        assertEquals("ck_22", context.getResources().getResourceEntryName(binding.checkBox22.getId()));
        assertEquals("ck_all", context.getResources().getResourceEntryName(binding.checkBox23.getId()));
    }
}
