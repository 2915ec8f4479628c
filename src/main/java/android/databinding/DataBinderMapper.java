/*
 * Maps binding layouts to their binding classes and back, for the data-binding runtime. The static
 * block fills three tables through add before any lookup can run: layout id to root tag, layout id
 * to class simple name, and root tag back to layout id. getDataBinder checks the view's tag
 * against the expected one, then builds the binding reflectively from the package prefix and the
 * simple name. getLayoutId is the reverse lookup from a tag. After class initialization the
 * lookups only read the tables and nothing changes them.
 */
package android.databinding;

import android.view.View;

import com.torvifen.warehouse.R;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's layout-to-binding table, which the data-binding compiler would generate: each binding
 * layout id, the tag its root carries ("layout/&lt;name&gt;_0") and the binding class built for it.
 * The classes are named, not linked, so a layout whose binding is not in the build yet fails only
 * when it is bound.
 */
public class DataBinderMapper {

    /**
     * Joined to the simple names in CLASSES; for activity_login the full name is
     * "com.torvifen.warehouse.databinding.FrameBinding", and that class must have a public
     * (DataBindingComponent, View) constructor.
     */
    private static final String BINDING_PACKAGE = "com.torvifen.warehouse.databinding.";

    /**
     * add keeps TAGS and LAYOUTS inverse to each other, so every tag that getLayoutId resolves
     * maps back to an id whose tag getDataBinder accepts.
     */
    private static final Map<Integer, String> TAGS = new HashMap<>();
    private static final Map<Integer, String> CLASSES = new HashMap<>();
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        add(R.layout.activity_login, "activity_login", "FrameBinding");
        add(R.layout.activity_menu, "activity_menu", "ActionButtonsBinding");
        add(R.layout.activity_navigation, "activity_navigation", "MainBinding");
        add(R.layout.activity_product_selection, "activity_product_selection", "SplitBinding");
        add(R.layout.activity_stock, "activity_stock", "StockBinding");
        add(R.layout.dialog_message, "dialog_message", "ConfirmDialogBinding");
        add(R.layout.dialog_save, "dialog_save", "LeaveDialogBinding");
        add(R.layout.dialog_search_selection, "dialog_search_selection", "SearchBinding");
        add(R.layout.dialog_selection, "dialog_selection", "SearchResultBinding");
        add(R.layout.fragment_barcode, "fragment_barcode", "ProductQuantityBinding");
        add(R.layout.fragment_load, "fragment_load", "BatchLoadBinding");
        add(R.layout.fragment_load_list, "fragment_load_list", "HeadersBinding");
        add(R.layout.fragment_login, "fragment_login", "LoginBinding");
        add(R.layout.fragment_login_sales_points, "fragment_login_sales_points", "SalesPointsBinding");
        add(R.layout.fragment_product, "fragment_product", "SkuSearchBinding");
        add(R.layout.fragment_purchase_detail, "fragment_purchase_detail", "ProductPagerBinding");
        add(R.layout.fragment_purchase_detail_header, "fragment_purchase_detail_header", "PurchaseDetailHeaderBinding");
        add(R.layout.fragment_purchase_detail_items, "fragment_purchase_detail_items", "PurchaseDetailItemsBinding");
        add(R.layout.fragment_purchase_order_list, "fragment_purchase_order_list", "HeadersFabBinding");
        add(R.layout.fragment_scans, "fragment_scans", "RecyclerBinding");
        add(R.layout.fragment_unload, "fragment_unload", "UnloadBatchBinding");
        add(R.layout.item_load_header, "item_load_header", "LoadHeaderCardBinding");
        add(R.layout.item_load_movement, "item_load_movement", "LoadQuantityBinding");
        add(R.layout.item_movement_type, "item_movement_type", "DescriptionBinding");
        add(R.layout.item_numbering, "item_numbering", "DescriptionAltBinding");
        add(R.layout.item_product_scan, "item_product_scan", "ProductSelectionItemBinding");
        add(R.layout.item_purchase_header, "item_purchase_header", "PurchaseHeaderBinding");
        add(R.layout.item_purchase_item, "item_purchase_item", "PurchaseDetailBinding");
        add(R.layout.item_retry, "item_retry", "RetryBinding");
        add(R.layout.item_sales_point, "item_sales_point", "LoginItemBinding");
        add(R.layout.item_sku, "item_sku", "DescriptionItemBinding");
        add(R.layout.item_stock, "item_stock", "StockQuantityBinding");
        add(R.layout.item_supplier, "item_supplier", "NameVatItemBinding");
        add(R.layout.item_unload_header, "item_unload_header", "UnloadHeaderBinding");
        add(R.layout.item_unload_movement, "item_unload_movement", "UnloadBatchItemBinding");
        add(R.layout.tab_purchase_header, "tab_purchase_header", "TabHeaderBinding");
        add(R.layout.tab_purchase_items, "tab_purchase_items", "TabItemsBinding");
    }

    /**
     * Builds the tag as "layout/" + name + "_0", e.g. "layout/item_retry_0"; a second call with
     * the same id or name would overwrite the earlier entries.
     */
    private static void add(int layoutId, String layoutName, String bindingClass) {
        TAGS.put(layoutId, "layout/" + layoutName + "_0");
        CLASSES.put(layoutId, bindingClass);
        LAYOUTS.put("layout/" + layoutName + "_0", layoutId);
    }

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id with no entry yields null rather than an exception.
        String bindingClass = CLASSES.get(layoutId);
        if (bindingClass == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // add fills TAGS whenever it fills CLASSES, so this get is not null here; a view inflated
        // from another layout fails with its actual tag in the message.
        if (!TAGS.get(layoutId).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + bindingClass + " is invalid. Received: " + tag);
        }
        try {
            // The class and constructor are resolved again on every call; nothing is cached.
            return (ViewDataBinding) Class.forName(BINDING_PACKAGE + bindingClass)
                .getConstructor(DataBindingComponent.class, View.class)
                .newInstance(component, view);
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps what the binding constructor threw. Unchecked causes
            // are rethrown as they were, so callers see the original type, and checked ones are
            // wrapped. This catch must come before ReflectiveOperationException, its supertype.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            // Reached when the class is absent, lacks the two-argument public constructor, or
            // cannot be instantiated.
            throw new IllegalStateException("No binding class " + bindingClass + " for " + tag, e);
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding layout has a <merge> root, so none binds several views.
        return null;
    }

    /**
     * A null tag, or one not in LAYOUTS, gives 0. No layout resource id is 0, so getDataBinder
     * maps that value to null.
     */
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : LAYOUTS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }
}
