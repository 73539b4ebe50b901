package res;

/**
 * Holds drawable ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class DrawableResourceIds {
    public static int criminal_record_pdf_icon = R.drawable.criminal_record_pdf_icon;
    public static int driving_license_front_photo_placeholder = R.drawable.driving_license_front_photo_placeholder;
    public static int driving_license_photo_placeholder = R.drawable.driving_license_photo_placeholder;
    public static int face_photo_placeholder = R.drawable.face_photo_placeholder;
    public static int id_card_front_photo_placeholder = R.drawable.id_card_front_photo_placeholder;
    public static int pan_card_photo_placeholder = R.drawable.pan_card_photo_placeholder;
}
