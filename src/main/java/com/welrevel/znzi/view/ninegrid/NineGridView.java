/*
 * Lays out up to nine images as a grid inside a ViewGroup, with a separate sizing path when there
 * is only one image. Until the first onLayout supplies a width, refresh is put off; after that,
 * setUrlList or notifyDataSetChanged posts refresh. Refresh rebuilds every child ImageView, sets
 * the container height through its LayoutParams and places each child by hand. Image loading is
 * handed to an INineGridImageLoader, which for a single image reports its scaled size back through
 * setSingleImageSize. Clicks go to OnImageItemClickListener along with the externalPosition tag,
 * and the default listener opens PicturePreviewActivity when the context is a FragmentActivity.
 */
package com.welrevel.znzi.view.ninegrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.welrevel.znzi.R;
import com.welrevel.znzi.view.gallery.PicturePreviewActivity;
import com.welrevel.znzi.view.ninegrid.loader.INineGridImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 描述: 九宫格图片控件..
 */
public class NineGridView extends ViewGroup {

  private static final float DEFAULT_SPACING = 15f; //格子间隙
  private final float mSpacing; //格子间隙

  private final int mOnlyOneSize;  //单个图片尺寸
  private int mImageWidth; //单个图片宽
  private int mColumns; //列
  private int mRows; //行
  private int mTotalWidth; //控件总宽度
  private int externalPosition;//此标识可外部赋值，点击预览图回传数据时，辨别点击的对象valume标签
  /**
   * True until the first onLayout. While it is true, setUrlList only stores the list and onLayout
   * triggers the first refresh, because cell sizes depend on the measured width.
   */
  private boolean mIsFirst = true;
  private INineGridImageLoader nineGridImageLoader;
  /**
   * The default handler opens the preview for the whole list at the tapped index. It does nothing
   * for other context types, and any exception thrown while starting the preview is dropped.
   */
  private OnImageItemClickListener onImageItemClickListener = (NineGridView, imageView, url, urlList, externalPosition, position) -> {
    try {
      if (this.mContext instanceof FragmentActivity) {
        PicturePreviewActivity.start((FragmentActivity) this.mContext, urlList, position);
      }
    } catch (Exception e) {
    }
  };
  private final List<String> mUrlList = new ArrayList<>();
  protected Context mContext;

  public NineGridView(Context context) {
    this(context, null);
  }

  public NineGridView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);

    // Spacing and single-image size come from the NineGridView styleable. Without the attribute,
    // spacing is 15 px and the single size is 0, which makes getSingleImageSize fall back to the
    // cell width.
    mSpacing = a.getDimension(1, DEFAULT_SPACING);
    mOnlyOneSize = (int) a.getDimension(0, 0);

    a.recycle();

    init(context);
  }

  private void init(Context context) {
    this.mContext = context;
    // mUrlList is still empty at this point, so the view always starts out GONE until setUrlList
    // supplies images.
    if (getListSize(mUrlList) == 0) {
      setVisibility(GONE);
    } else {
      setVisibility(VISIBLE);
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    //totalWidth:控件总宽度
    mTotalWidth = r - l;

    //imageWidth: 单个图片宽高
    mImageWidth = getSingleWidth();

    // The cell width is recomputed on every layout, but the grid is rebuilt from here only the
    // first time.
    if (mIsFirst) {
      notifyDataSetChanged();
      mIsFirst = false;
    }
  }

  /**
   * 设置九宫格URL集合
   *
   * @param list URL集合
   */
  public void setUrlList(List<String> list) {
    // An empty or null list hides the view and returns before clearing, so the previously stored
    // URLs stay in mUrlList.
    if (getListSize(list) == 0) {
      setVisibility(GONE);
      return;
    } else {
      setVisibility(VISIBLE);
    }

    // The entries are copied into the grid's own list, so later adds or removes on the caller's
    // list don't change the grid.
    mUrlList.clear();
    if (list != null) {
      mUrlList.addAll(list);
    }

    if (!mIsFirst) {
      notifyDataSetChanged();
    }

  }

  public void setExternalPosition(int externalPosition) {
    this.externalPosition = externalPosition;
  }

  public int getExternalPosition() {
    return this.externalPosition;
  }

  /**
   * 设置监听器
   *
   * @param onImageItemClickListener 监听器
   */
  public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
    this.onImageItemClickListener = onImageItemClickListener;
  }

  /**
   * 设置图片加载器
   *
   * @param nineGridImageLoader 加载器
   */
  public void setNineGridImageLoader(INineGridImageLoader nineGridImageLoader) {
    this.nineGridImageLoader = nineGridImageLoader;
  }

  /**
   * 通知数据已修改，刷新视图
   */
  public void notifyDataSetChanged() {
    // refresh runs later from the view's message queue, so it never runs inside the layout pass
    // that called it. The TimerTask serves only as a Runnable here.
    post(new TimerTask() {
      public void run() {
        refresh();
      }
    });
  }

  /**
   * 刷新视图
   */
  private void refresh() {
    // All children are discarded and recreated on every refresh, so the click lambdas always
    // capture the current positions.
    removeAllViews();

    int imageListSize = getListSize(mUrlList);
    if (imageListSize > 0) {
      // 显示数据
      setVisibility(VISIBLE);
    } else {
      // 不显示数据
      setVisibility(GONE);
      return;
    }

    // A single image skips the grid. It is first laid out as an itemSize square, then the loader
    // may resize it to the bitmap's aspect ratio, capped by mTotalWidth.
    if (imageListSize == 1) {
      final String url = mUrlList.get(0);
      final ImageView imageView = createImageView(0, url);

      //单个图片显示尺寸计算
      final int itemSize = getSingleImageSize();

      setSingleImageSize(imageView, itemSize, itemSize);

      addView(imageView);

      if (nineGridImageLoader != null) {
        nineGridImageLoader.displayOnlyOneImage(imageView, url, 0, itemSize, mTotalWidth, this::setSingleImageSize);
      }

      return;
    }

    //决定每行几个view
    generateChildrenLayout(imageListSize);

    // 确定容器尺寸
    setParentContainerSize();

    //只取前9
    int showNum = Math.min(imageListSize, 9);
    // Lists longer than nine show only the first nine, in the 3×3 layout.
    for (int i = 0; i < showNum; i++) {
      String url = mUrlList.get(i);
      ImageView imageView = createImageView(i, url);
      layoutImageView(imageView, url, i);
    }
  }


  /**
   * 最终确认 只有一个图片的size
   *
   * @param itemSize 尺寸
   */
  private void setSingleImageSize(ImageView imageView, int itemSize, int canvasHeight) {
    // The child is placed at the top-left and the container height is set to the image height. The
    // container width is left unchanged.
    imageView.layout(0, 0, itemSize, canvasHeight);
    ViewGroup.LayoutParams params = getLayoutParams();
    params.height = canvasHeight;
    setLayoutParams(params);
  }


  /**
   * 单个图片显示尺寸
   *
   * @return 尺寸
   */
  private int getSingleImageSize() {
    // 优先读用户设置的尺寸
    return mOnlyOneSize <= 0 ? mImageWidth : mOnlyOneSize;
  }


  /**
   * 确定容器尺寸
   */
  private void setParentContainerSize() {
    ViewGroup.LayoutParams params = getLayoutParams();
    // For example, a 100 px cell, 15 px spacing and 2 rows give 100×2 + 15×1 = 215 px.
    params.height = (int) (((mImageWidth * mRows) + (mSpacing * (mRows - 1))));
    setLayoutParams(params);
  }

  /**
   * 创建imageview
   *
   * @param position 位置
   * @param url      附带的url参数
   * @return ImageView
   */
  private ImageView createImageView(int position, String url) {
    ImageView imageView = new ImageView(mContext);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // The lambda passes mUrlList itself, so the listener receives the grid's list rather than a
    // copy.
    imageView.setOnClickListener(v -> onClickImage(imageView, url, mUrlList, position));
    // Long presses are consumed and do nothing.
    imageView.setOnLongClickListener(v -> true);
    return imageView;
  }

  /**
   * 摆放imageview
   *
   * @param imageView imageview
   * @param position  位置
   */
  private void layoutImageView(ImageView imageView, String url, int position) {
    int singleWidth = getSingleWidth();

    // 确定imageView在哪一行哪一列
    int[] rowAndColumn = findRowColumnByPosition(position);

    // The column gives x and the row gives y. For example, position 4 in a 2×3 grid is row 1,
    // column 1, so left = top = (100 + 15) × 1 = 115.
    int left = (int) ((singleWidth + mSpacing) * rowAndColumn[1]);
    int top = (int) ((singleWidth + mSpacing) * rowAndColumn[0]);
    int right = left + singleWidth;
    int bottom = top + singleWidth;

    imageView.layout(left, top, right, bottom);

    addView(imageView);

    if (nineGridImageLoader != null) {
      nineGridImageLoader.displayImage(imageView, url, position);
    }
  }


  private int getSingleWidth() {
    // The width is always split into three cells with two gaps, whatever the column count. For
    // example, a 330 px width with 15 px spacing gives (330 − 30) / 3 = 100.
    return (int) ((mTotalWidth - (2 * mSpacing)) / 3f);
  }

  /**
   * 排列每行有多少个imageview
   */
  private void generateChildrenLayout(int listSize) {
    // 1–3 images use one row, 4 images use 2×2, 5–6 use 2×3, and 7 or more use 3×3.
    if (listSize <= 3) {
      mRows = 1;
      mColumns = listSize;
    } else if (listSize <= 6) {
      //2行
      mRows = 2;
      mColumns = 3;
      if (listSize == 4) {
        mColumns = 2;
      }
    } else {
      mColumns = 3;
      // 算出行
      mRows = 3;
    }
  }

  /**
   * 确定imageview在哪一行哪一列
   *
   * @param position position
   * @return 具体位置  {第几行, 第几列}
   */
  private int[] findRowColumnByPosition(int position) {
    int[] rowColumn = new int[2];
    // Cells are scanned row by row until row × columns + column equals the position. A position
    // outside the grid leaves the result at {0, 0}.
    for (int row = 0; row < mRows; row++) {
      for (int column = 0; column < mColumns; column++) {
        if ((row * mColumns + column) == position) {
          rowColumn[0] = row;
          rowColumn[1] = column;
          break;
        }
      }
    }
    return rowColumn;
  }

  /**
   * 获取集合长度
   *
   * @param list 链表
   * @return 集合长度
   */
  private int getListSize(List<String> list) {
    return (list == null) ? 0 : list.size();
  }

  private void onClickImage(ImageView imageView, String url, List<String> urlList, int position) {
    // No call is made if the listener has been set to null.
    if (onImageItemClickListener != null) {
      onImageItemClickListener.onPictureItemClick(this, imageView, url, urlList, getExternalPosition(), position);
    }
  }

}
