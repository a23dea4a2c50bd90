/*
 * Chooses, for each captured view, the mapper that turns it into a ViewDescription, and decides
 * which views are left out of capture. The init block fills handlerRegistry in a fixed order.
 * scanView walks that order and takes the first mapper whose viewClass accepts the view, falling
 * back to viewGroupHandler or defaultHandler. It then calls that mapper's captureView with
 * isIgnored and scanView itself, so nested views go through the same steps. Along the way scanView
 * fills classNameCache, once per class name, with superclass chains; isIgnored reads CaptureStats
 * marks, looking through popup and window decor wrappers.
 */
package viewtypes

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.ads.overlay.LibraryDispatcher
import app.ui.ObservableList
import app.wireframe.GroupViewHandler
import app.wireframe.WireframeMapper
import capture.CaptureStats
import model.ViewDescription
import model.ViewClassInfo
import reflection.ClassLookup
import registry.SharedHandlers
import java.util.ArrayList
import java.util.HashMap

object ViewCaptureRegistry {
    @JvmField
    var needsSort = false

    /**
     * Handed to handlerRegistry when it is built; the init block adds entries through
     * handlerRegistry, not through this field.
     */
    @JvmField
    val handlerList = ArrayList<WireframeMapper>()

    /**
     * scanView searches this list in insertion order, so the sequence of += calls in init is the
     * priority order.
     */
    @JvmField
    val handlerRegistry = ObservableList<WireframeMapper>(handlerList, LibraryDispatcher(9))

    @JvmField
    val extraHandlers: ArrayList<Any> = ArrayList()

    init {
        // Order matters: scanView takes the first handler whose class accepts the view through
        // isInstance, so a subclass handler must come before its superclass. For example, SeekBar
        // extends ProgressBar, so SeekBar handlers sit above ProgressBarHandler. A broad handler
        // placed earlier would shadow every later, more specific one.
        handlerRegistry += RippleContainerType()
        handlerRegistry += ViewFactoryHolderHandler()
        handlerRegistry += ComposeViewsHandler()
        handlerRegistry += PopupViewContainerType()
        handlerRegistry += DialogViewAnimatorType()
        handlerRegistry += ViewAnimatorType()
        handlerRegistry += ContentLoadingProgressBarType()
        handlerRegistry += DatePickerType()
        handlerRegistry += ShapeableImageViewType()
        handlerRegistry += PhoneWindowDecorViewType()
        handlerRegistry += PercentFrameLayoutType()
        handlerRegistry += SearchViewType()
        handlerRegistry += MaterialCheckBoxType()
        handlerRegistry += TableRowType()
        handlerRegistry += HorizontalBarChartType()
        handlerRegistry += BarChartType()
        handlerRegistry += BarLineChartBaseType()
        handlerRegistry += BarChartBoundsProvider()
        handlerRegistry += GridViewType()
        handlerRegistry += TextInputTimePickerViewType()
        handlerRegistry += SimpleMonthViewType()
        handlerRegistry += DayPickerViewPagerType()
        handlerRegistry += DayPickerViewType()
        handlerRegistry += ChipType()
        handlerRegistry += ChipGroupType()
        handlerRegistry += FlowLayoutType()
        handlerRegistry += FixedDrawerLayoutType()
        handlerRegistry += ActionBarContextViewType()
        handlerRegistry += SearchAutoCompleteType()
        handlerRegistry += AppCompatAutoCompleteTextViewType()
        handlerRegistry += ActionBarContainerType()
        handlerRegistry += BottomNavigationItemViewType()
        handlerRegistry += BaselineLayoutType()
        handlerRegistry += FlexboxLayoutType()
        handlerRegistry += CircleImageViewType()
        handlerRegistry += ActionBarOverlayLayoutType()
        handlerRegistry += FrameworkMenuDropDownListViewType()
        handlerRegistry += InternalListMenuItemViewType()
        handlerRegistry += AppCompatCheckBoxType()
        handlerRegistry += CheckBoxType()
        handlerRegistry += AppBarLayoutBoundsProvider()
        handlerRegistry += SnackbarContentLayoutType()
        handlerRegistry += SnackbarLayoutType()
        handlerRegistry += FloatingActionButtonType()
        handlerRegistry += PreferenceImageViewType()
        handlerRegistry += DialogTitleType()
        handlerRegistry += ButtonBarLayoutType()
        handlerRegistry += AlertControllerRecycleListViewType()
        handlerRegistry += SpaceType()
        handlerRegistry += ListMenuItemViewType()
        handlerRegistry += OverflowMenuButtonType()
        handlerRegistry += MenuDropDownListViewType()
        handlerRegistry += DropDownListViewType()
        handlerRegistry += ListViewType()
        handlerRegistry += AlertDialogLayoutType()
        handlerRegistry += PopupBackgroundViewType()
        handlerRegistry += AppCompatCheckedTextViewType()
        handlerRegistry += CheckedTextViewType()
        handlerRegistry += NavigationMenuViewType()
        handlerRegistry += NavigationMenuItemViewType()
        handlerRegistry += NavigationViewType()
        handlerRegistry += ScrimInsetsFrameLayoutType()
        handlerRegistry += ActionMenuItemViewType()
        handlerRegistry += SwipeRefreshLayoutType()
        handlerRegistry += CardViewBoundsProvider()
        handlerRegistry += PopupDecorViewType()
        handlerRegistry += ActionMenuViewType()
        handlerRegistry += LinearLayoutCompatType()
        handlerRegistry += FrameworkActionMenuViewType()
        handlerRegistry += TabViewType()
        handlerRegistry += TabIndicatorHandler()
        handlerRegistry += RecyclerViewImplType()
        handlerRegistry += AppCompatRatingBarType()
        handlerRegistry += RatingBarBoundsProvider()
        handlerRegistry += SwitchMaterialType()
        handlerRegistry += MaterialButtonType()
        handlerRegistry += AppCompatButtonType()
        handlerRegistry += MaterialRadioButtonType()
        handlerRegistry += AppCompatRadioButtonType()
        handlerRegistry += RadioButtonType()
        handlerRegistry += MaterialTextViewType()
        handlerRegistry += AppCompatSpinnerType()
        handlerRegistry += AppCompatSeekBarType()
        handlerRegistry += SeekBarType()
        handlerRegistry += RadioGroupType()
        handlerRegistry += NumericTextViewType()
        handlerRegistry += AppCompatToggleButtonType()
        handlerRegistry += ToggleButtonType()
        handlerRegistry += CheckableImageButtonType()
        handlerRegistry += AppCompatImageViewType()
        handlerRegistry += AppCompatImageButtonType()
        handlerRegistry += ImageButtonBaseType()
        handlerRegistry += TextInputEditTextType()
        handlerRegistry += AppCompatEditTextType()
        handlerRegistry += AppCompatTextViewType()
        handlerRegistry += DrawerLayoutBaseType()
        handlerRegistry += RadialTimePickerBoundsProvider()
        handlerRegistry += ViewPager2Type()
        handlerRegistry += RecyclerViewInspector()
        handlerRegistry += ComposeViewType()
        handlerRegistry += SpinnerType()
        handlerRegistry += FrameworkButtonBarLayoutType()
        handlerRegistry += FrameworkAlertDialogLayoutType()
        handlerRegistry += ToolbarType()
        handlerRegistry += FragmentContainerViewType()
        handlerRegistry += DecorViewType()
        handlerRegistry += ConstraintLayoutBoundsProvider()
        handlerRegistry += TableLayoutType()
        handlerRegistry += RelativeLayoutType()
        handlerRegistry += ScrollViewType()
        handlerRegistry += FrameLayoutType()
        handlerRegistry += LinearLayoutType()
        handlerRegistry += ViewPagerHandler()
        handlerRegistry += PagerBaseType()
        // Catches any SurfaceView not already claimed by an earlier entry.
        handlerRegistry += SurfaceViewHandler()
        handlerRegistry += EditTextType()
        handlerRegistry += SeekBarBoundsProvider()
        // Matches any ProgressBar left over by the entries above it, including custom subclasses
        // that have no handler of their own.
        handlerRegistry += ProgressBarHandler()
        handlerRegistry += SwitchBoundsProvider()
        handlerRegistry += CompoundButtonBaseType()
        handlerRegistry += ButtonBaseType()
        handlerRegistry += TextViewBoundsProvider()
        // Last entry; a view no entry accepts falls back in scanView to viewGroupHandler if it is
        // a ViewGroup, or else to defaultHandler.
        handlerRegistry += ImageViewBaseType()

        // Kept outside handlerRegistry, so scanView never picks this handler.
        extraHandlers += SupportMapFragmentType()

        // Goes into SharedHandlers' own list, which scanView never reads.
        SharedHandlers.extraHandlers += StoreValue()
    }

    /**
     * Hidden platform classes are looked up by name; isIgnored compares them with ==, so only
     * these exact classes match, never their subclasses.
     */
    @JvmField
    val popupDecorViewClass =
        ClassLookup.find("android.widget.PopupWindow\$PopupDecorView")

    @JvmField
    val popupBackgroundViewClass =
        ClassLookup.find("android.widget.PopupWindow\$PopupBackgroundView")

    @JvmField
    val decorViewClass =
        ClassLookup.find("com.android.internal.policy.DecorView")

    /**
     * isIgnored treats all three decor class names alike.
     */
    @JvmField
    val phoneDecorViewClass =
        ClassLookup.find("com.android.internal.policy.impl.PhoneWindow\$DecorView")

    @JvmField
    val phoneWindowDecorViewClass =
        ClassLookup.find("com.android.internal.policy.PhoneWindow\$DecorView")

    /**
     * Returns true when the view itself is marked in CaptureStats. For a popup or decor wrapper,
     * it also returns true when the content the wrapper holds is marked.
     */
    @JvmStatic
    fun isIgnored(v: View): Boolean {
        if (CaptureStats.isMarked(v)) {
            return true
        }
        if (v is ViewGroup) {
            // For a PopupDecorView holding a PopupBackgroundView, only the background's first
            // child is checked; the background's own mark is not consulted, and a missing child
            // gives false.
            if (v.javaClass == popupDecorViewClass) {
                // Pop up window
                val child = v.getChildAt(0)
                return if (child != null && child is ViewGroup &&
                    child.javaClass == popupBackgroundViewClass
                ) {
                    val wrapped = child.getChildAt(0)
                    wrapped != null && CaptureStats.isMarked(wrapped)
                } else {
                    child != null && CaptureStats.isMarked(child)
                }
            }
            if (v.javaClass == decorViewClass ||
                v.javaClass == phoneDecorViewClass ||
                v.javaClass == phoneWindowDecorViewClass
            ) {
                // Marking the content view is enough to leave out the whole decor view around it.
                val content = v.findViewById<View>(android.R.id.content)
                return content != null && CaptureStats.isMarked(content)
            }
        }
        return CaptureStats.isMarked(v)
    }

    // Build-variant suffixes stripped from the package name
    @JvmField
    val packageSuffixPatterns: Regex =
        """\.(?>debug|release|alpha|beta|dev|prod)$""".toRegex()

    @JvmField
    val tempLocation = IntArray(2)

    /**
     * Keyed by full class name. Entries are only added, in scanView, and a name already present is
     * never rewritten.
     */
    @JvmField
    val classNameCache = HashMap<String, ViewClassInfo>()

    // The default view handler
    @JvmField
    val defaultHandler = WireframeMapper()

    // Handler for a ViewGroup
    @JvmField
    val viewGroupHandler: WireframeMapper = GroupViewHandler()

    /**
     * Finds the first registered WireframeMapper matching [view] (or a default one),
     * records class information for views it does not handle exactly, and captures the view with it.
     */
    fun scanView(
        view: View,
        viewRect: Rect,
        clipRect: Rect,
        scaleX: Float,
        scaleY: Float
    ): ViewDescription {
        // A handler whose viewClass is null never matches here, so this search always skips it.
        val handler = handlerRegistry
            .firstOrNull { candidate ->
                candidate.viewClass?.isInstance(view) == true
            }
            ?: if (view is ViewGroup) viewGroupHandler else defaultHandler
        val viewClassName = view.javaClass.name
        // Since && binds tighter than ||, this caches a class the handler doesn't match exactly
        // when either a non-default handler took a view that isn't plain View, or the group
        // fallback was used. For example, a custom ProgressBar subclass taken by
        // ProgressBarHandler is cached. A custom View handled by defaultHandler is not, because
        // that handler's class is exactly WireframeMapper.
        if (view.javaClass != handler.viewClass &&
            (
                    handler.javaClass != WireframeMapper::class.java &&
                            view.javaClass != View::class.java ||
                            handler.javaClass == GroupViewHandler::class.java) &&
            !classNameCache.containsKey(viewClassName)
        ) {
            // The app's package name without a trailing build suffix; this is the prefix tested
            // below.
            val packageName =
                packageSuffixPatterns.replace(view.context.packageName, "")
            var current: Class<*>? = view.javaClass
            val parentClasses = ArrayList<String>()
            // Collects the superclasses, leaving out the class itself and Object: for a class
            // extending ProgressBar this gives ProgressBar, then View.
            while (true) {
                current = current?.superclass
                if (current != null && current != Any::class.java) {
                    parentClasses.add(current.name)
                } else {
                    break
                }
            }
            // The last argument is a case-sensitive prefix test. With package "org.sample.debug"
            // stripped to "org.sample", "org.sample.ui.MyBar" gives true and a framework class
            // gives false.
            classNameCache[viewClassName] =
                ViewClassInfo(
                    viewClassName,
                    parentClasses,
                    viewClassName.startsWith(packageName, false)
                )
        }
        // Passes isIgnored and scanView itself along, so the handler can capture child views
        // with the same lookup.
        return handler.captureView(
            view,
            viewRect,
            clipRect,
            scaleX,
            scaleY,
            this::isIgnored,
            this::scanView
        )
    }

}
