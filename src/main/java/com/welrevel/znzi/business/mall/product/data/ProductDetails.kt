package com.welrevel.znzi.business.mall.product.data

/**
 * 产品的详细数据实体
 */
abstract class ProductDetails {

    /**
     * 类型
     */
    abstract val itemType: Int

    /**
     * 对应类型
     */
    companion object {

        /**
         * 横幅
         */
        const val PRODUCT_DETAILS_TYPE_BANNER = 513

        /**
         * 产品信息
         */
        const val PRODUCT_DETAILS_TYPE_PRODUCT_INFO = 514

        /**
         * 产品套餐数据
         *
         * 包含配送地址
         */
        const val PRODUCT_DETAILS_TYPE_PRODUCT_CHOOSE = 515

        /**
         * 产品介绍 (图片)
         */
        const val PRODUCT_DETAILS_TYPE_PRODUCT_INTRODUCE_PICTURE = 516

        /**
         * 产品介绍 (文字)
         */
        const val PRODUCT_DETAILS_TYPE_PRODUCT_INTRODUCE_TEXT = 517
    }
}
