package app.ui;

public class DensityUtil {
    public static int dpToPx(float dp) {
        return (int) (dp * 1.0f + 0.5f);
    }
}
