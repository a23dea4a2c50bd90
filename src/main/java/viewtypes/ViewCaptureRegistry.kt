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
    var initialized = false

    @JvmField
    val handlerList = ArrayList<WireframeMapper>()

    @JvmField
    val handlerRegistry = ObservableList<WireframeMapper>(handlerList, LibraryDispatcher(9))

    @JvmField
    val extraHandlers: ArrayList<Any> = ArrayList()

    init {
        val _init_ = handlerRegistry

        // Order matters: findShape takes the first handler whose class accepts the view through
        // isInstance, so a subclass handler must come before its superclass. For example, SeekBar
        // extends ProgressBar, so SeekBar handlers sit above ProgressBarHandler. A broad handler
        // placed earlier would shadow every later, more specific one.
        _init_ += RippleContainerType()
        _init_ += ViewFactoryHolderHandler()
        _init_ += ComposeViewsHandler()
        _init_ += PopupViewContainerType()
        _init_ += DialogViewAnimatorType()
        _init_ += ViewAnimatorType()
        _init_ += ContentLoadingProgressBarType()
        _init_ += DatePickerType()
        _init_ += ShapeableImageViewType()
        _init_ += PhoneWindowDecorViewType()
        _init_ += PercentFrameLayoutType()
        _init_ += SearchViewType()
        _init_ += MaterialCheckBoxType()
        _init_ += TableRowType()
        _init_ += HorizontalBarChartType()
        _init_ += BarChartType()
        _init_ += BarLineChartBaseType()
        _init_ += BarChartBoundsProvider()
        _init_ += GridViewType()
        _init_ += TextInputTimePickerViewType()
        _init_ += SimpleMonthViewType()
        _init_ += DayPickerViewPagerType()
        _init_ += DayPickerViewType()
        _init_ += ChipType()
        _init_ += ChipGroupType()
        _init_ += FlowLayoutType()
        _init_ += FixedDrawerLayoutType()
        _init_ += ActionBarContextViewType()
        _init_ += SearchAutoCompleteType()
        _init_ += AppCompatAutoCompleteTextViewType()
        _init_ += ActionBarContainerType()
        _init_ += BottomNavigationItemViewType()
        _init_ += BaselineLayoutType()
        _init_ += FlexboxLayoutType()
        _init_ += CircleImageViewType()
        _init_ += ActionBarOverlayLayoutType()
        _init_ += MenuDropDownListViewType()
        _init_ += InternalListMenuItemViewType()
        _init_ += AppCompatCheckBoxType()
        _init_ += CheckBoxType()
        _init_ += AppBarLayoutBoundsProvider()
        _init_ += SnackbarContentLayoutType()
        _init_ += SnackbarLayoutType()
        _init_ += FloatingActionButtonType()
        _init_ += PreferenceImageViewType()
        _init_ += DialogTitleType()
        _init_ += ButtonBarLayoutType()
        _init_ += AlertControllerRecycleListViewType()
        _init_ += SpaceType()
        _init_ += ListMenuItemViewType()
        _init_ += OverflowMenuButtonType()
        _init_ += MenuDropDownListViewType2()
        _init_ += DropDownListViewType()
        _init_ += ListViewType()
        _init_ += AlertDialogLayoutType()
        _init_ += PopupBackgroundViewType()
        _init_ += AppCompatCheckedTextViewType()
        _init_ += CheckedTextViewType()
        _init_ += NavigationMenuViewType()
        _init_ += NavigationMenuItemViewType()
        _init_ += NavigationViewType()
        _init_ += ScrimInsetsFrameLayoutType()
        _init_ += ActionMenuItemViewType()
        _init_ += SwipeRefreshLayoutType()
        _init_ += CardViewBoundsProvider()
        _init_ += PopupDecorViewType()
        _init_ += ActionMenuViewType()
        _init_ += LinearLayoutCompatType()
        _init_ += FrameworkActionMenuViewType()
        _init_ += TabViewType()
        _init_ += TabIndicatorHandler()
        _init_ += RecyclerViewImplType()
        _init_ += AppCompatRatingBarType()
        _init_ += RatingBarBoundsProvider()
        _init_ += SwitchMaterialType()
        _init_ += MaterialButtonType()
        _init_ += AppCompatButtonType()
        _init_ += MaterialRadioButtonType()
        _init_ += AppCompatRadioButtonType()
        _init_ += RadioButtonType()
        _init_ += MaterialTextViewType()
        _init_ += AppCompatSpinnerType()
        _init_ += AppCompatSeekBarType()
        _init_ += SeekBarType()
        _init_ += RadioGroupType()
        _init_ += NumericTextViewType()
        _init_ += AppCompatToggleButtonType()
        _init_ += ToggleButtonType()
        _init_ += CheckableImageButtonType()
        _init_ += AppCompatImageViewType()
        _init_ += AppCompatImageButtonType()
        _init_ += ImageButtonBaseType()
        _init_ += TextInputEditTextType()
        _init_ += AppCompatEditTextType()
        _init_ += AppCompatTextViewType()
        _init_ += DrawerLayoutBaseType()
        _init_ += RadialTimePickerBoundsProvider()
        _init_ += ViewPager2Type()
        _init_ += RecyclerViewInspector()
        _init_ += ComposeViewType()
        _init_ += SpinnerType()
        _init_ += FrameworkButtonBarLayoutType()
        _init_ += FrameworkAlertDialogLayoutType()
        _init_ += ToolbarType()
        _init_ += FragmentContainerViewType()
        _init_ += DecorViewType()
        _init_ += ConstraintLayoutBoundsProvider()
        _init_ += TableLayoutType()
        _init_ += RelativeLayoutType()
        _init_ += ScrollViewType()
        _init_ += FrameLayoutType()
        _init_ += LinearLayoutType()
        _init_ += ViewPagerHandler()
        _init_ += PagerBaseType()
        _init_ += SurfaceViewHandler()
        _init_ += EditTextType()
        _init_ += SeekBarBoundsProvider()
        _init_ += ProgressBarHandler()
        _init_ += SwitchBoundsProvider()
        _init_ += CompoundButtonBaseType()
        _init_ += ButtonBaseType()
        _init_ += TextViewBoundsProvider()
        _init_ += ImageViewBaseType()

        // Kept outside handlerRegistry, so findShape never picks this handler.
        extraHandlers += SupportMapFragmentType()

        SharedHandlers.extraHandlers += StoreValue()
    }

    /**
     * These framework classes are not public API, so they are looked up by name. The two DecorView
     * names cover different platform layouts of the same class.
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

    @JvmField
    val phoneDecorViewClass =
        ClassLookup.find("com.android.internal.policy.impl.PhoneWindow\$DecorView")

    @JvmField
    val phoneWindowDecorViewClass =
        ClassLookup.find("com.android.internal.policy.PhoneWindow\$DecorView")

    /**
     * A popup decor view is judged by its first child, or by that child's first child when the
     * first child is the popup background wrapper. A window decor view is judged by its
     * android.R.id.content view. Any other view is judged by its own mark.
     */
    @JvmStatic
    fun isDecorView(v: View): Boolean {
        if (CaptureStats.isMarked(v)) {
            return true
        }
        if (v is ViewGroup) {
            if (v.javaClass == popupDecorViewClass) {
                // Pop up window
                val child = v.getChildAt(0)
                return if (child != null && child is ViewGroup &&
                    child.javaClass == popupBackgroundViewClass
                ) {
                    val child1 = child.getChildAt(0)
                    child1 != null && CaptureStats.isMarked(child1)
                } else {
                    child != null && CaptureStats.isMarked(child)
                }
            }
            if (v.javaClass == decorViewClass ||
                v.javaClass == phoneDecorViewClass ||
                v.javaClass == phoneWindowDecorViewClass
            ) {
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
     * Keyed by class name, so each view class is described at most once.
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
    fun findShape(
        view: View,
        rootBounds: Rect,
        viewBounds: Rect,
        pixelDensity: Float,
        displayScale: Float
    ): ViewDescription {
        // Handlers whose getViewClass returns null never match. If no handler matches, ViewGroups
        // get the group handler and all other views get the plain default.
        val kitControl = handlerRegistry
            .firstOrNull { w ->
                w.viewClass?.isInstance(view) == true
            }
            ?: if (view is ViewGroup) viewGroupHandler else defaultHandler
        val viewClassName = view.javaClass.name
        // && binds tighter than ||. Info is recorded only when the view's class differs from the
        // handler's, and either the handler is more specific than the plain WireframeMapper and
        // the view is not a bare View, or the generic group handler was used.
        if (view.javaClass != kitControl.viewClass &&
            (
                    kitControl.javaClass != WireframeMapper::class.java &&
                            view.javaClass != View::class.java ||
                            kitControl.javaClass == GroupViewHandler::class.java) &&
            !classNameCache.containsKey(viewClassName)
        ) {
            val viewType = view.javaClass.name
            // The build-variant suffix is stripped so the comparison below ignores it.
            val packageName =
                packageSuffixPatterns.replace(view.context.packageName, "")
            var current: Class<*>? = view.javaClass
            val parentClasses = ArrayList<String>()
            // Collects superclass names from nearest to farthest, leaving out the view's own class
            // and Object. A subclass of LinearLayout yields LinearLayout, ViewGroup, View.
            while (true) {
                current = current?.superclass
                if (current != null && current != Any::class.java) {
                    parentClasses.add(current!!.name)
                } else {
                    break
                }
            }
            classNameCache[viewClassName] =
                ViewClassInfo(
                    viewType,
                    parentClasses,
                    viewType.startsWith(packageName, false)
                )
        }
        // Passes isDecorView and findShape itself along, so the handler can capture child views
        // with the same lookup.
        return kitControl.captureView(
            view,
            rootBounds,
            viewBounds,
            pixelDensity,
            displayScale,
            this::isDecorView,
            this::findShape
        )
    }

}
