/*
 * Converts product API models into display objects: a flat ProductInfo list for listings, and an
 * ordered list of sections for the details page. toProductDetails builds that list in a fixed
 * order: an optional banner, then an overview, then a choice section holding the default address,
 * child products and guarantees, then the detail blocks. Prices get a ¥ prefix only when present.
 * Image paths go through the shared full-URL helper.
 */
package com.welrevel.znzi.business.mall.helper.converter

import com.welrevel.znzi.business.mall.product.data.Indemnification
import com.welrevel.znzi.business.mall.product.data.ProductBanner
import com.welrevel.znzi.business.mall.product.data.ProductChoose
import com.welrevel.znzi.business.mall.product.data.ProductDetails
import com.welrevel.znzi.business.mall.product.data.ProductInfo
import com.welrevel.znzi.business.mall.product.data.ProductIntroduce
import com.welrevel.znzi.business.mall.product.data.VideoPictureBannerData
import com.welrevel.znzi.business.mall.product.data.api.ProductAPI
import com.welrevel.znzi.utils.ktx.CommonUtil

/**
 * 产品数据转换
 */

fun List<ProductAPI>?.toProductInfoList(): List<ProductInfo> {
    if (this.isNullOrEmpty()) return listOf()
    return this.map { productAPI ->
        ProductInfo().also {
            it.id = productAPI.id
            it.name = productAPI.name
            it.type = productAPI.desc
            it.slogan = productAPI.explain
            it.price =
                if (productAPI.price.isNullOrBlank()) ""
                else "¥${productAPI.price}"
            // A blank or "0" point value gives no promotion text. For example, "20" becomes
            // 赠送20积分.
            it.preferentialDesc =
                if (productAPI.point.isNullOrBlank() || productAPI.point == "0") ""
                else "赠送${productAPI.point}积分"
            it.smallImage =
                CommonUtil.toFullUrlCheckDomain(productAPI.iconBig)
            it.priceOld = productAPI.priceOld
            it.sale = productAPI.sale
        }
    }
}

fun ProductAPI?.toProductDetails(): List<ProductDetails> {
    // A null product gives an empty list rather than null.
    if (this == null) return listOf()
    val productDetails = mutableListOf<ProductDetails>()

    /* 顶部轮播图 */
    val bannerList = videoAndImgList?.map {
        // Type "0" marks a video, whose videoUrl becomes the first argument. Any other type uses
        // url there. The second argument is always url, and the trailing code picks 257 or 258 by
        // the same test.
        VideoPictureBannerData(
            CommonUtil.toFullUrlCheckDomain(if (it.type == "0") it.videoUrl else it.url),
            CommonUtil.toFullUrlCheckDomain(it.url),
            "",
            // 257：视频，258：图片
            if (it.type == "0") 257 else 258
        )
    }
    // The banner section is added only when at least one media item exists. So the first element
    // is not always a ProductBanner.
    if (!bannerList.isNullOrEmpty()) {
        productDetails.add(ProductBanner().also {
            it.bannerList = bannerList.toMutableList()
        })
    }

    /* 产品信息概述 */
    productDetails.add(ProductInfo().also {
        it.name = this.name
        it.type = ""
        it.price =
            if (this.price.isNullOrBlank()) ""
            else "¥${this.price}"
        // Unlike the listing conversion, the raw point value is passed through here without the
        // 赠送…积分 formatting.
        it.preferentialDesc = this.point
        it.priceOld = this.priceOld
        it.sale = this.sale
    })

    /* 产品选择 */
    productDetails.add(ProductChoose().also { choose ->
        // 当前用户默认的地址
        choose.address = this.shopUserAddress.toAddress()

        // 子商品列表
        choose.childProductList = this.nextList?.map {
            ProductInfo().also { child ->
                child.id = it.id
                // Each child takes the parent product's name, while the child's own name goes into
                // type. This is the same split the debug log prints as main and sub product.
                child.name = this.name
                child.type = it.name
                child.price =
                    if (it.price.isNullOrBlank()) ""
                    else "¥${it.price}"
                child.preferentialDesc = it.point
                child.smallImage = CommonUtil.toFullUrlCheckDomain(it.iconBig)
            }
        }

        // 保障信息
        choose.introduces = this.guaranteeList?.map {
            Indemnification(it.label, it.remarks)
        }?.toMutableList()
    })

    /* 产品详情信息 */
    val productIntroduces =
        this.goodDetailList?.map {
            // A null detail list contributes nothing, so the detail blocks are simply absent from
            // the end of the list.
            return@map ProductIntroduce().also { introduce ->
                introduce.type = it.type
                introduce.text = it.context
                introduce.pictureUrl = CommonUtil.toFullUrlCheckDomain(it.url)
            }
        } ?: emptyList()
    productDetails.addAll(productIntroduces)

    return productDetails
}
