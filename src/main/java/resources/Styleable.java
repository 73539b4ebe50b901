/*
 * Each int[] field lists a view's declared attributes, to pass to obtainStyledAttributes; each int
 * field is an index into the matching array, used to read one value from the resulting TypedArray.
 */
package resources;

/**
 * Holds styleable ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Styleable {
    public static int[] BaseConstraintLayout = R.styleable.BaseConstraintLayout;
    /**
     * An index into the BaseConstraintLayout array, not an attribute id.
     */
    public static int BaseConstraintLayoutCornerRadius = R.styleable.BaseConstraintLayout_cornerRadius;
    public static int[] BaseFrameLayout = R.styleable.BaseFrameLayout;
    public static int BaseFrameLayoutCornerRadius = R.styleable.BaseFrameLayout_cornerRadius;
    public static int[] ErrorView = R.styleable.ErrorView;
    /**
     * Indexes the errorBackground attribute of ErrorView, though the field name is shorter.
     */
    public static int ErrorViewBackground = R.styleable.ErrorView_errorBackground;
    public static int[] SelectField = R.styleable.SelectField;
    public static int SelectField_background = R.styleable.SelectField_background;
    public static int SelectField_minHeight = R.styleable.SelectField_minHeight;
    public static int SelectField_title = R.styleable.SelectField_title;
    public static int[] ShadowFrameLayout = R.styleable.ShadowFrameLayout;
    public static int ShadowFrameLayout_showBottomShadow = R.styleable.ShadowFrameLayout_showBottomShadow;
    public static int ShadowFrameLayout_showTopShadow = R.styleable.ShadowFrameLayout_showTopShadow;
    /**
     * ShadowView_position indexes into this array; reading it from another array's TypedArray
     * gives a different attribute.
     */
    public static int[] ShadowView = R.styleable.ShadowView;
    public static int ShadowView_position = R.styleable.ShadowView_position;
}
