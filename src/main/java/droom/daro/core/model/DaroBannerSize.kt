package droom.daro.core.model

/**
 * Banner sizes in dp.
 */
enum class DaroBannerSize(val width: Int, val height: Int) {
    /**
     * 320 by 50 dp.
     */
    Banner(320, 50),
    /**
     * 300 by 250 dp.
     */
    MREC(300, 250),
}
