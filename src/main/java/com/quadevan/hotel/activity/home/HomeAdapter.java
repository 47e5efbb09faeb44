/*
 * Binds the five rows of a home-screen RecyclerView: a head row with banner carousel, paged
 * category grid and scrolling notices, then a flash-sale row with a countdown, a promotion row, a
 * row of activity blocks, and a hot-goods grid. HomeFragment supplies one HomeEntity, and
 * refreshUI swaps it in and rebinds every row from the new data. Each row keeps one inner adapter
 * in a field; the first bind creates it and later binds call its refresh method. refreshGoodslist
 * feeds later pages into the hot-goods grid and relies on that row having been bound first. Inner
 * adapters compute image and card heights from the screen width read once in the constructor.
 */
package com.quadevan.hotel.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
import com.common.myapplibrary.cardgallery.CardAdapterHelper;
import com.common.myapplibrary.cardgallery.CardScaleHelper;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;
import com.common.myapplibrary.pagergrid.PagerGridLayoutManager;
import com.common.myapplibrary.pagergrid.PagerGridSnapHelper;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.TimeChange;
import com.common.myapplibrary.view.MyRecyclerView;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.WebInfoActivity;
import com.quadevan.hotel.activity.classify.ShoppingClasslistActivity;
import com.quadevan.hotel.entity.GoodsListEntity;
import com.quadevan.hotel.entity.HomeEntity;
import com.quadevan.hotel.fragment.HomeFragment;
import com.quadevan.hotel.page.MudeFrament;
import com.quadevan.hotel.page.SimplePageAdapter;
import com.quadevan.hotel.page.TagList;
import com.quadevan.hotel.view.VerticalTextview;
import com.quadevan.hotel.info.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The item count is fixed at five, and getItemViewType maps each position to one of the five row
 * constants below.
 */
public class HomeAdapter extends RecyclerView.Adapter {
    /**
     * These values are both the view types returned by getItemViewType and the keys
     * onCreateViewHolder uses to choose a layout.
     */
    public final static int ITEM_HEAD = 0;
    public final static int ITEM_SECKILL = 1;
    public final static int ITEM_PROM = 2;
    public final static int ITEM_MUST = 3;
    public final static int ITEM_HOT = 4;
    /**
     * Used for inflation, image loading and starting activities from every click handler in this
     * adapter and its inner adapters.
     */
    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * The child fragment manager of the hosting HomeFragment, passed to SimplePageAdapter so the
     * category pages are children of that fragment.
     */
    private FragmentManager fragmentManager = null;
    /**
     * Starts true and is cleared after the first showText call, so the notice view's style and
     * auto-scroll are set up only once even though the head row rebinds on each refresh.
     */
    private boolean isFist = true;

    //小红点
    private List<ImageView> imgs = new ArrayList<>();
    /**
     * Holds the page dots of the promotion grid; the page listener set in the promotion branch
     * indexes into it by page number.
     */
    private List<ImageView> imgs2 = new ArrayList<>();
    //竖向文字
    private List<String> msgData = new ArrayList<>();
    /**
     * Eleven drawable ids in a fixed order.
     */
    private int[] icons = new int[]{
            R.drawable.model_img_1,
            R.drawable.model_img_2,
            R.drawable.model_img_3,
            R.drawable.model_img_4,
            R.drawable.model_img_5,
            R.drawable.model_img_6,
            R.drawable.model_img_7,
            R.drawable.model_img_8,
            R.drawable.model_img_6,
            R.drawable.model_img_7,
            R.drawable.model_img_8,
    };

    /**
     * Eleven category labels in the same order and count as the icons above.
     */
    private String[] tags = new String[]{
            "电子类",
            "锁具类",
            "刹车类",
            "灯具类",
            "开关类",
            "铁件类",
            "附件类",
            "工具类",
            "铁件类",
            "附件类",
            "工具类",
    };

    {
        // Instance initializer: seeds the list with two fixed lines when the adapter is built.
        msgData.add("最新商品正在打折！");
        msgData.add("十一国庆黄金周大甩卖，买一送一优惠多多！");
    }

    /**
     * The current data for all rows; replaced by refreshUI, and its goods list is also overwritten
     * by refreshGoodslist.
     */
    private HomeEntity homeEntity = null;
    /**
     * Screen width in pixels, taken as element 0 of ScreenUtil.getScreenDisplay; every fixed-ratio
     * height in this file is derived from it.
     */
    private int screenWidth;
    /**
     * Each of these row adapters is created on the first bind of its row and reused afterwards
     * through its refresh method.
     */
    private SckillAdapter sckillAdapter = null;
    private PromlistAdapter promlistAdapter = null;
    private AdvertlistAdapter advertlistAdapter = null;//特惠广告
    private FatherMustlistAdapter fatherMustlistAdapter = null;
    private HotlistAdapter hotlistAdapter = null;
    /**
     * Points at the same list as the hot adapter's data after each bind or page load, so the next
     * page can be appended behind it.
     */
    private List<GoodsListEntity.DataBean> goodsBeans = new ArrayList<>();// 记录热销商品数据
    /**
     * At most one countdown exists; each flash-sale bind cancels the previous one before starting
     * another.
     */
    private CountDownTimer seckillTimer = null;// 秒杀倒计时

    /**
     * Requires a fragment that is already attached, since getChildFragmentManager is read here.
     */
    public HomeAdapter(Context context, HomeFragment fragment, HomeEntity data) {
        this.context = context;
        this.homeEntity = data;
        this.fragmentManager = fragment.getChildFragmentManager();
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        // Read once; a later rotation or size change does not update the row heights computed from
        // it.
        screenWidth = ScreenUtil.getScreenDisplay(context)[0];
    }

    /**
     * Replaces the whole data set and rebinds all five rows, so each branch in onBindViewHolder
     * must cope with being run again on the same views.
     */
    public void refreshUI(HomeEntity data) {
        this.homeEntity = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType only returns the five constants, so exactly one of these branches runs
        // for every row.
        if (viewType == ITEM_HEAD) {
            view = inflater.inflate(R.layout.layout_home_head, parent, false);
        } else if (viewType == ITEM_SECKILL) {
            view = inflater.inflate(R.layout.layout_home_sckill, parent, false);
        } else if (viewType == ITEM_PROM) {
            view = inflater.inflate(R.layout.layout_home_prom, parent, false);
        } else if (viewType == ITEM_MUST) {
            view = inflater.inflate(R.layout.layout_home_must, parent, false);
        } else if (viewType == ITEM_HOT) {
            view = inflater.inflate(R.layout.layout_home_hot, parent, false);
        }

        // CommonRecyclerHolder is used for every row so the bind code can look views up by id with
        // getView.
        return new CommonRecyclerHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read from the holder rather than recomputed from position, so it matches the
        // layout inflated for this holder.
        int viewType = holder.getItemViewType();

        // Every holder here comes from onCreateViewHolder above, so the cast always holds.
        final CommonRecyclerHolder myholder = (CommonRecyclerHolder) holder;

        if (viewType == ITEM_HEAD) {
            //轮播图
            final MZBannerView loop_viewpager = myholder.getView(R.id.loop_viewpager);
            // Keeps the banner at 45.3 percent of the screen width, for example 1080 px wide gives
            // (int)(489.24) = 489 px tall.
            loop_viewpager.getLayoutParams().height = (int) (screenWidth * 0.453);

            //分类viewpager
            final ViewPagerCompat viewpager = myholder.getView(R.id.viewpager);

            //页面滚动小红点
            final LinearLayout layout_point = myholder.getView(R.id.layout_point);

            //跑马灯
            final VerticalTextview sc_textview = myholder.getView(R.id.sc_textview);

            // Each helper reads its own part of homeEntity and returns early if that part is null,
            // so one missing section does not stop the others.
            initBanner(loop_viewpager);//轮播图
            initmuen(viewpager, layout_point);//分类
            showText(sc_textview);//滚动广告
        } else if (viewType == ITEM_SECKILL) {
            //截止时间
            final String seckill_endtime = homeEntity.getActivityEndTime();

            //时间，布局，滚动列表
            final LinearLayout layout = myholder.getView(R.id.layout);
            // The same params object is resized here and inside the timer's onFinish, which lets
            // the countdown collapse the row when it runs out.
            final ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            final MyRecyclerView sckill_list = myholder.getView(R.id.sckill_list);
            // Clears any fling listener the holder's list kept from an earlier bind.
            sckill_list.setOnFlingListener(null);

            //数据源
            final List<HomeEntity.SeckillGoodsBean> sckList = homeEntity.getSeckillGoods();

            // The countdown of an earlier bind stops, so only this bind's one runs.
            if (seckillTimer != null) {
                seckillTimer.cancel();
            }
            // With no end time the whole flash-sale block is hidden and sized to zero so it takes
            // no space in the list.
            if (TextUtils.isEmpty(seckill_endtime)) {
                layout.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            } else {
                // 获取当前时间
                long currentTimeMillis = System.currentTimeMillis();
                // The end time must be a decimal string of epoch milliseconds, otherwise
                // Long.parseLong throws; the difference is in milliseconds, for example an end
                // time 90,000 ms ahead gives a 90 s countdown.
                long countToSecond = Long.parseLong(seckill_endtime) - currentTimeMillis;
                //倒计时
                if (countToSecond > 0) {
                    // Ticks every 1000 ms and hands the remaining milliseconds to TimeChange for
                    // display in tv_time.
                    seckillTimer = new CountDownTimer(countToSecond, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            myholder.setText(R.id.tv_time, TimeChange.getTimeDifferenceHome(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            // When time runs out the row collapses the same way as when no end
                            // time is given.
                            layout.setVisibility(View.GONE);
                            layoutParams.height = 0;
                            layoutParams.width = 0;
                        }
                    }.start();
                } else {
                    // An end time already in the past shows a zeroed clock, and the row still
                    // becomes visible below.
                    myholder.setText(R.id.tv_time, "00:00:00");
                }

                // Restores the size in case an earlier bind or an earlier timer had collapsed the
                // row to zero.
                layout.setVisibility(View.VISIBLE);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

                // An empty or null goods list leaves whatever adapter and items the list already
                // had.
                if (sckList != null && sckList.size() > 0) {
                    // The adapter is set on the list only on first creation; later binds just hand
                    // it the new goods.
                    if (sckillAdapter == null) {
                        sckill_list.setAdapter(sckillAdapter = new SckillAdapter(context, sckList, R.layout.item_home_sckill));
                    } else {
                        sckillAdapter.refreshData(sckList);
                    }
                }
            }

        } else if (viewType == ITEM_PROM) {
            // Fixed height of 1.4 times the screen width, for example 1080 px gives 1512 px.
            RecyclerView recyList_prom = myholder.getView(R.id.recyList_prom);
            recyList_prom.getLayoutParams().height = (int) (screenWidth * 1.4);
            RecyclerView recyList_advert = myholder.getView(R.id.recyList_advert);
            // One card height is (int)((width minus 30 dp) * 0.289), doubled after truncation; if
            // dip2px(30) returns 90 on a 1080 px screen, that is (int)(286.11) = 286, times 2 =
            // 572 px.
            recyList_advert.getLayoutParams().height = (int) (((screenWidth - DisplayUtil.dip2px(context, 30)) * 0.289)) * 2;
            LinearLayout layoutPoint = myholder.getView(R.id.layoutPoint);
            ImageView title_image = myholder.getView(R.id.title_image);
            LinearLayout layout_prom = myholder.getView(R.id.home_prom);//总布局隐藏

            // The promotion block's params are set to zero height when both lists are empty and
            // back to wrap-content otherwise.
            ViewGroup.LayoutParams sckLayoutParams = layout_prom.getLayoutParams();

            // The section shows if either list has items; each of the two lists then shows or
            // hides on its own.
            List<HomeEntity.PromotionGoodsBean> promList = homeEntity.getPromotionGoods();
            List<HomeEntity.BrandActivityBean> brandActivity = homeEntity.getBrandActivity();

            // 广告图的布局管理
            LinearLayoutManager relativeLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyList_advert.setLayoutManager(relativeLayoutManager);

            boolean isVisible = ((promList != null && promList.size() > 0) || (brandActivity != null && brandActivity.size() > 0));
            // Covers three cases: goods only, adverts only, or both, each toggling its own list
            // and the title image.
            if (isVisible) {
                layout_prom.setVisibility(View.VISIBLE);
                // Restores the height that the hidden branch may have zeroed on an earlier bind.
                sckLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                //如果商品存在
                if (promList != null && promList.size() > 0) {

                    // The grid adapter is created once and refreshed afterwards, while the layout
                    // manager and snap helper below are rebuilt on every bind.
                    if (promlistAdapter == null) {
                        recyList_prom.setAdapter(promlistAdapter = new PromlistAdapter(context, promList, R.layout.item_home_prom));
                    } else {
                        promlistAdapter.refreshData(promList);
                    }

                    //特惠精选商品
                    PagerGridLayoutManager gridLayoutManager = new PagerGridLayoutManager(2, 2, PagerGridLayoutManager.HORIZONTAL);
                    // A new PagerGridLayoutManager built with (2, 2, HORIZONTAL) replaces the
                    // previous one on each bind.
                    recyList_prom.setLayoutManager(gridLayoutManager);
                    PagerGridSnapHelper snapHelper = new PagerGridSnapHelper();
                    // SnapHelper.attachToRecyclerView throws if the list already has an
                    // OnFlingListener, so the one from the previous bind must be cleared first.
                    recyList_prom.setOnFlingListener(null);
                    snapHelper.attachToRecyclerView(recyList_prom);
                    // The number of dots equals the page count the manager reports at this moment.
                    int itemCount = gridLayoutManager.getTotalPageCount();
                    // Old dots are removed from the layout and from imgs2 together, so list index
                    // i always matches dot i in the layout.
                    layoutPoint.removeAllViews();
                    imgs2.clear();
                    // The first dot starts in the focused drawable and all others in the blurred
                    // one.
                    for (int i = 0; i < itemCount; i++) {
                        ImageView imageView = new ImageView(context);
                        // Each dot is 24 by 6 pixels with a 5 pixel left gap; these are raw
                        // pixels, not dp.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 6);
                        params.setMargins(5, 0, 0, 0);
                        imageView.setLayoutParams(params);
                        imgs2.add(imageView);
                        if (i == 0) {
                            imgs2.get(i).setBackgroundResource(R.drawable.page_dian_focus);
                        } else {
                            imgs2.get(i).setBackgroundResource(R.drawable.page_dian_blur);
                        }
                        layoutPoint.addView(imageView);
                    }
                    // The listener reads imgs2 when a page is chosen, so it always sees the dots
                    // built by the latest bind.
                    gridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                        @Override
                        public void onPageSizeChanged(int pageSize) {
                        }

                        @Override
                        public void onPageSelect(int pageIndex) {
                            // Focuses the selected page's dot, then blurs every other one;
                            // pageIndex must be below the dot count.
                            imgs2.get(pageIndex).setBackgroundResource(R.drawable.page_dian_focus);
                            for (int i = 0; i < imgs2.size(); i++) {
                                if (pageIndex != i) {
                                    imgs2.get(i).setBackgroundResource(R.drawable.page_dian_blur);
                                }
                            }
                        }
                    });

                    // The title image appears only together with the goods grid.
                    title_image.setVisibility(View.VISIBLE);
                    recyList_prom.setVisibility(View.VISIBLE);
                } else {
                    // With no goods, the adverts below can still show alone.
                    recyList_prom.setVisibility(View.GONE);
                    title_image.setVisibility(View.GONE);
                }
                //广告
                if (brandActivity != null && brandActivity.size() > 0) {
                    // As with the goods grid, only the adapter is reused; the CardScaleHelper is
                    // new on each bind.
                    if (advertlistAdapter == null) {
                        recyList_advert.setAdapter(advertlistAdapter = new AdvertlistAdapter(context, brandActivity));
                    } else {
                        advertlistAdapter.refreshUI(brandActivity);
                    }

                    // A scale of 1 is passed to the helper before it is attached.
                    CardScaleHelper helper = new CardScaleHelper();
                    helper.setScale(1);
                    // Clears the fling listener from the previous bind before the helper is
                    // attached to this list again.
                    recyList_advert.setOnFlingListener(null);
                    helper.attachToRecyclerView(recyList_advert);
                    recyList_advert.setVisibility(View.VISIBLE);
                } else {
                    recyList_advert.setVisibility(View.GONE);
                }
            } else {
                // Both lists empty: the block is hidden and its height zeroed, which the visible
                // branch undoes on a later bind.
                layout_prom.setVisibility(View.GONE);
                recyList_prom.setVisibility(View.GONE);
                sckLayoutParams.height = 0;
            }
        } else if (viewType == ITEM_MUST) {
            // The title is set from the first activity only when that name is empty.
            if (homeEntity.getOtherActivity() != null && homeEntity.getOtherActivity().size() > 0) {
                if (TextUtils.isEmpty(homeEntity.getOtherActivity().get(0).getActivityName()))
                    myholder.setText(R.id.tv_title, homeEntity.getOtherActivity().get(0).getActivityName());
            }
            // The row's own title is always hidden; each activity block shows its name through
            // FatherMustlistAdapter instead.
            myholder.getView(R.id.tv_title).setVisibility(View.GONE);
            // Fling listener cleared on each bind, as with the other rows.
            final RecyclerView recyList = myholder.getView(R.id.recyList);
            recyList.setOnFlingListener(null);

            //数据源
            final List<HomeEntity.OtherActivityBean> mustList = homeEntity.getOtherActivity();

            // A null list keeps the current adapter; an empty list is still passed through and
            // shows no blocks.
            if (mustList != null) {
                if (fatherMustlistAdapter == null) {
                    // Each activity reuses the row layout layout_home_must, which holds its own
                    // tv_title and recyList for the nested blocks.
                    recyList.setAdapter(fatherMustlistAdapter = new FatherMustlistAdapter(context, mustList, R.layout.layout_home_must));
                } else {
                    fatherMustlistAdapter.refreshData(mustList);
                }
            }
        } else if (viewType == ITEM_HOT) {
            // Three-column grid; a new GridLayoutManager replaces the old one on each bind.
            final RecyclerView recyList = myholder.getView(R.id.recyList);
            recyList.setOnFlingListener(null);
            recyList.setLayoutManager(new GridLayoutManager(context, 3));
            final List<GoodsListEntity.DataBean> data = homeEntity.getGoods();
            // Shares the entity's list with goodsBeans, so a later refreshGoodslist page starts
            // from exactly what this bind showed.
            goodsBeans = data;
            // A null goods list leaves the grid as it was.
            if (data != null) {
                if (hotlistAdapter == null) {
                    recyList.setAdapter(hotlistAdapter = new HotlistAdapter(context, goodsBeans, R.layout.item_home_hot));
                } else {
                    hotlistAdapter.refreshData(data);
                }
            }
        }
    }


    /**
     * Can only run after the hot row has been bound once, since hotlistAdapter is created there;
     * data must also be a list that accepts addAll.
     */
    public void refreshGoodslist(List<GoodsListEntity.DataBean> data, int page) {
        // A page after the first puts the goods already shown in front of the new batch, so the
        // list grows downward. The incoming list is changed in place and kept for the next page.
        // Page 1 replaces the list outright.
        if(page > 1){//上拉加载时在原数据后追加
            // Example: 20 goods shown and page 2 brings 20 more; inserting at index 0 gives 40
            // items with the old 20 first.
            data.addAll(0, goodsBeans);
        }
        goodsBeans = data;
        // The hot grid redraws from the merged list.
        hotlistAdapter.refreshData(data);
        // Stored back into the entity so a later full rebind of the hot row shows the loaded pages
        // rather than only the first.
        homeEntity.setGoods(data);
    }

    /**
     * Maps positions 0 to 2 to head, flash sale and promotion; with five items, position 3 passes
     * (3 + 1) < 5 and is the activity row, while position 4 fails it and is the hot grid.
     */
    @Override
    public int getItemViewType(int position) {
        if (0 == position) {
            return ITEM_HEAD;
        } else if (1 == position) {
            return ITEM_SECKILL;
        } else if (2 == position) {
            return ITEM_PROM;
        } else if ((position + 1) < getItemCount()) {
            // Any position between 3 and the last one would be an activity row; with the fixed
            // count there is only one.
            return ITEM_MUST;
        } else {
            return ITEM_HOT;
        }
    }

    /**
     * Always five rows; sections without data are hidden inside their row rather than removed from
     * the count.
     */
    @Override
    public int getItemCount() {
        // Changing this number shifts which positions count as activity rows in getItemViewType.
        return 5;
    }

    //滚动广告
    private void showText(VerticalTextview sc_textview) {
        // Built fresh on each bind from the current notices, in the same order, so a clicked
        // position indexes notices directly.
        List<String> text = new ArrayList<>();
        final List<HomeEntity.NoticeBean> notices = homeEntity.getNotice();
        // A null notice list returns early and leaves the view's previous text and click listener
        // in place.
        if (null == notices) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            text.add(notices.get(i).getTitle());
        }
        // The text list is replaced on every bind, even after the first bind has already started
        // the scroll.
        sc_textview.setTextList(text);

        // Style and timing are set and auto-scroll started only once; later binds only change the
        // text list and listener.
        if (isFist) {
            sc_textview.setText(12, 3, Color.parseColor("#4e4e4e"));
            sc_textview.setTextStillTime(3500);
            sc_textview.setAnimTime(2000);
            sc_textview.startAutoScroll();
            isFist = false;
        }
        // Replaced on each bind; the listener captures this bind's notice list.
        sc_textview.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click proceeds only when FastDoubleClick.isFastDoubleClick() returns true;
                // every click handler in this file uses the same check.
                if (!FastDoubleClick.isFastDoubleClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("title", "公告详情");
                // Opens WebInfoActivity with the clicked notice's id under codeKey and a fixed
                // title.
                bundle.putString("codeKey", notices.get(position).getId());
                Intent intent = new Intent(context, WebInfoActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    //分类菜单栏
    private void initmuen(final ViewPagerCompat viewpager, final LinearLayout layout_point) {

        // Converts each type bean into a TagList for the page fragments; a null type list skips
        // both the pages and the listener.
        List<TagList> taglist = new ArrayList<>();

        final List<HomeEntity.TypesBean> muen = homeEntity.getTypes();
        if (null == muen) {
            return;
        }
        for (int i = 0; i < muen.size(); i++) {
            TagList tagList = new TagList();
            tagList.setId(muen.get(i).getId());
            // Icons arrive as relative paths and get Constants.SERVERIP put in front here.
            tagList.setIcon(Constants.SERVERIP + muen.get(i).getIcon());
            tagList.setName(muen.get(i).getDataName());
            taglist.add(tagList);
        }
        // Builds the pages and dots first; the page listener added next recolours those dots.
        initMoudle(taglist, viewpager, layout_point);
        // The head row is bound again on each refresh, so the listener of an earlier bind goes.
        viewpager.clearOnPageChangeListeners();
        // Finds dots through the layout's children at call time, so it follows whatever dots
        // initMoudle built last.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Focuses the dot whose index matches the selected page and blurs the rest.
                int counts = layout_point.getChildCount();
                for (int i = 0; i < counts; i++) {
                    ImageView img = (ImageView) layout_point.getChildAt(i);
                    if (position != i) {
                        img.setBackgroundResource(R.drawable.page_dian_blur);
                    } else {
                        img.setBackgroundResource(R.drawable.page_dian_focus);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    //轮播图
    private void initBanner(MZBannerView loop_viewpager) {
        // Timing and indicator settings are applied before the null check, so they are set even
        // when there are no banners.
        loop_viewpager.setDelayedTime(3000);
        loop_viewpager.setIndicatorVisible(true);//设置指示器可见
        loop_viewpager.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);//设置指示器位置居中
        loop_viewpager.setDuration(1000);//设置 ViewPager切换的时间长度
        // Without banner data the carousel gets no pages and is not started.
        List<HomeEntity.BannerBean> banner = homeEntity.getBanner();
        if (null == banner) {
            return;
        }
        // Pages and the click listener must be set before start is called.
        setBanner(banner, loop_viewpager);
        loop_viewpager.start();
    }


    /**
     * 设置广告
     */
    private void setBanner(List<HomeEntity.BannerBean> list, MZBannerView mBanner) {
        //轮播图点击监听
        mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {

            // Looks up the banner list at click time rather than using the list passed in, so
            // after refreshUI the click follows the new data.
            @Override
            public void onPageClick(View view, int position) {
                if (!FastDoubleClick.isFastDoubleClick()) return;
                List<HomeEntity.BannerBean> banner = homeEntity.getBanner();
                if (banner != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "详情");
                    // position indexes the current banner list and is sent to WebInfoActivity
                    // under codeKey.
                    bundle.putString("codeKey", banner.get(position).getId());
                    Log.v("map", "图文详情的key111=" + banner.get(position).getId());
                    Intent intent = new Intent(context, WebInfoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

        });


        // The creator makes a new BannerViewHolder for each page the carousel needs.
        mBanner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * Each holder owns one page view; createView must run before onBind because onBind loads into
     * the ImageView stored there.
     */
    private class BannerViewHolder implements MZViewHolder<HomeEntity.BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_image, null);

            // Kept in a field so onBind can load the image into this page's view.
            imageView = (ImageView) view.findViewById(R.id.gimg);
            return view;
        }

        @Override
        public void onBind(Context context, int position, HomeEntity.BannerBean data) {
            // Loads the server URL into the image with R.drawable.banner passed alongside.
            ImageLoadUtils.showImageView(context, R.drawable.banner, Constants.SERVERIP + data.getImg(), imageView);
        }
    }

    /**
     * Splits the categories into pages of eight, one MudeFrament per page, plus one dot per page
     * under the ViewPager.
     */
    private void initMoudle(List<TagList> list, ViewPagerCompat viewpager, LinearLayout layout_point) {
        int size = list.size();
        int pageCount;
        // Rounds the page count up: 16 categories give 2 pages, 17 give 3, 11 give 2, and an empty
        // list gives none.
        if (size % 8 == 0) {
            pageCount = size / 8;
        } else {
            pageCount = size / 8 + 1;
        }

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // Every page gets its own index plus the full list, so each fragment must pick its own
            // slice of eight.
            MudeFrament demoListFragment = MudeFrament.newInstance(i, (ArrayList) list);
            fragmentList.add(demoListFragment);
        }
        // A new pager adapter replaces the old one each time the head row binds.
        SimplePageAdapter simplePageAdapter = new SimplePageAdapter(fragmentManager, fragmentList);
        viewpager.setAdapter(simplePageAdapter);

        // Old dots are dropped from both the layout and imgs before new ones are built, keeping
        // them in step.
        layout_point.removeAllViews();
        imgs.clear();
        // Same 24 by 6 pixel dots as the promotion grid, first one focused.
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(24, 6);
            params.setMargins(5, 0, 0, 0);
            imageView.setLayoutParams(params);
            imgs.add(imageView);
            if (i == 0) {
                imgs.get(i).setBackgroundResource(R.drawable.page_dian_focus);
            } else {
                imgs.get(i).setBackgroundResource(R.drawable.page_dian_blur);
            }
            layout_point.addView(imageView);
        }
    }


    /**
     * Horizontal flash-sale cards; each card opens the goods detail screen for its item.
     */
    private class SckillAdapter extends CommonRecyclerAdapter<HomeEntity.SeckillGoodsBean> {

        public SckillAdapter(Context context, List<HomeEntity.SeckillGoodsBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        /**
         * Padding, price visibility and text size are set on every bind because recycled views
         * carry over values from other items.
         */
        @Override
        public void convert(CommonRecyclerHolder holder, final HomeEntity.SeckillGoodsBean data) {
            LinearLayout ll_parent = holder.getView(R.id.ll_parent);

            RelativeLayout layoutRoot = holder.getView(R.id.layoutRoot);
            // Each card is 160 dp wide and its image 160 dp tall.
            layoutRoot.getLayoutParams().width = DisplayUtil.dip2px(context, 160);

            ImageView iv_goods = holder.getView(R.id.iv_goods);
            iv_goods.getLayoutParams().height = DisplayUtil.dip2px(context, 160) * 1;

            // Adds 10 dp before the first card and after the last; a list of one card gets only
            // the left padding because the first test wins.
            if (holder.getLayoutPosition() == 0) {
                ll_parent.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0, 0, 0);
            } else if (holder.getLayoutPosition() == getItemCount() - 1) {
                ll_parent.setPadding(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0);
            } else {
                ll_parent.setPadding(0, 0, 0, 0);
            }
            // Image paths are relative and take Constants.SERVERIP as prefix.
            holder.setImageByUrl(R.id.iv_goods, Constants.SERVERIP + data.getFirstImg());
            holder.setText(R.id.tv_name, data.getGoodsName());
            holder.setText(R.id.tv_goods_num, "限量" + data.getNum() + "件");

            TextView tv_old_price = holder.getView(R.id.tv_old_price);
            // The second price shows only when it parses to a number above zero; a non-numeric
            // string makes parseFloat throw.
            if (!TextUtils.isEmpty(data.getPromotePrice()) && Float.parseFloat(data.getPromotePrice()) > 0) {
                tv_old_price.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_old_price, "¥ " + data.getPromotePrice());
            } else {
                tv_old_price.setVisibility(View.INVISIBLE);
            }
            // The sale price text is written first, then read back below to resize part of it.
            holder.setText(R.id.tv_sale_price, "¥ " + data.getPrice());
            TextView tv = holder.getView(R.id.tv_old_price);
            // setFlags replaces all paint flags, so anti-aliasing has to be included with the
            // strike-through.
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            TextView sealPrice = holder.getView(R.id.tv_sale_price);
            // Sets size 14 on the part from 0 to 1 of the text, the start where the currency sign
            // sits.
            CharSequence price = StringUtils.changePartTextSize(context, sealPrice.getText() + "", 14, 0, 1);
            sealPrice.setText(price);

            // Replaced on each bind; the listener captures this card's item and sends its id under
            // goodsId.
            holder.getView(R.id.layoutRoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!FastDoubleClick.isFastDoubleClick()) return;

                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", data.getId());
                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
            });

        }
    }


    /**
     * Promotion goods inside the paged 2 by 2 grid; clicks open the goods detail screen.
     */
    private class PromlistAdapter extends CommonRecyclerAdapter<HomeEntity.PromotionGoodsBean> {

        public PromlistAdapter(Context context, List<HomeEntity.PromotionGoodsBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        /**
         * Every visible field is reset on each bind so recycled cells show only this item's
         * values.
         */
        @Override
        public void convert(CommonRecyclerHolder holder, final HomeEntity.PromotionGoodsBean data) {
            holder.setImageByUrl(R.id.iv_shopimg, Constants.SERVERIP + data.getFirstImg());
            ImageView iv = holder.getView(R.id.iv_shopimg);
            // Image height is half of (width minus 28 dp); if dip2px(28) returns 84 on a 1080 px
            // screen that is 996 / 2 = 498 px.
            iv.getLayoutParams().height = (screenWidth - DisplayUtil.dip2px(context, 28)) / 2 * 1;
            holder.setText(R.id.tv_goodsName, data.getGoodsName());
            holder.setText(R.id.tv_sealPrice, "¥ " + data.getPrice());
            final TextView oldPrice = holder.getView(R.id.tv_oldPrice);
            // Unlike the flash-sale and hot cards, a missing second price is GONE here, so it
            // takes no space.
            if (!TextUtils.isEmpty(data.getPromotePrice()) && Float.parseFloat(data.getPromotePrice()) > 0) {
                oldPrice.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_oldPrice, "¥ " + data.getPromotePrice());
            } else {
                oldPrice.setVisibility(View.GONE);
            }
            //评价人数
            holder.setText(R.id.tv_evalNum, (TextUtils.isEmpty(data.getComNum()) ? "0" : data.getComNum()) + "人评价");
            //购买数量
            holder.setText(R.id.tv_buyNum, (TextUtils.isEmpty(data.getSales()) ? "0" : data.getSales()) + "人购买");

            TextView tvOldPrice = holder.getView(R.id.tv_oldPrice);
            // Flags replaced as a set so anti-aliasing stays on with the strike-through.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            TextView sealPrice = holder.getView(R.id.tv_sealPrice);
            // Resizes the start of the sale price text, where the currency sign is, to size 14.
            CharSequence price = StringUtils.changePartTextSize(context, sealPrice.getText() + "", 14, 0, 1);
            sealPrice.setText(price);

            // Opens the detail screen with this item's id under goodsId.
            holder.getView(R.id.layoutRoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!FastDoubleClick.isFastDoubleClick()) return;

                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", data.getId());
                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                }
            });
        }
    }


    /**
     * Hot goods in the three-column grid, fed both by row binds and by refreshGoodslist pages.
     */
    private class HotlistAdapter extends CommonRecyclerAdapter<GoodsListEntity.DataBean> {

        public HotlistAdapter(Context context, List<GoodsListEntity.DataBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        /**
         * Prefers interceptPrice over price when it is set.
         */
        @Override
        public void convert(CommonRecyclerHolder holder, final GoodsListEntity.DataBean data) {
            holder.setImageByUrl(R.id.iv_goods, Constants.SERVERIP + data.getFirstImg());
            ImageView iv = holder.getView(R.id.iv_goods);
            // Image height is a third of (width minus 40 dp); if dip2px(40) returns 120 on a 1080
            // px screen, 960 / 3 = 320 px.
            iv.getLayoutParams().height = (screenWidth - DisplayUtil.dip2px(context, 40)) / 3 * 1;
            holder.setText(R.id.tv_name, data.getGoodsName());

            // An empty interceptPrice falls back to the plain price.
            if (TextUtils.isEmpty(data.getInterceptPrice())) {
                holder.setText(R.id.tv_sale_price, "¥ " + data.getPrice());
            } else {
                // Both the half-width and full-width yen signs are stripped so the prefix added
                // here is the only one, for example "￥12" becomes "¥ 12".
                holder.setText(R.id.tv_sale_price, "¥ " + data.getInterceptPrice().replace("¥", "").replace("￥", ""));
            }
            final TextView oldPrice = holder.getView(R.id.tv_old_price);
            // Shown only for a number above zero; otherwise INVISIBLE, which keeps the cell
            // heights equal across the grid.
            if (!TextUtils.isEmpty(data.getPromotePrice()) && Float.parseFloat(data.getPromotePrice()) > 0) {
                oldPrice.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_old_price, "¥ " + data.getPromotePrice());
            } else {
                oldPrice.setVisibility(View.INVISIBLE);
            }

            TextView oldPriceText = holder.getView(R.id.tv_old_price);
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            TextView sealPrice = holder.getView(R.id.tv_sale_price);
            // Uses size 10 for the leading part of the text, smaller than the 14 in the other
            // goods cards.
            CharSequence price = StringUtils.changePartTextSize(context, sealPrice.getText() + "", 10, 0, 1);
            sealPrice.setText(price);

            // Each cell opens the goods detail screen with its own id.
            holder.getView(R.id.layoutRoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastDoubleClick.isFastDoubleClick()) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", data.getId());
                    Intent intent = new Intent(context, ShoppingDetailsActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }


    /**
     * Advert cards in a horizontal list; each card shows the first of its images and opens the
     * class list for its activity.
     */
    private class AdvertlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;
        private List<HomeEntity.BrandActivityBean> datas;
        private Context context;
        /**
         * Hooked into both create and bind so the card helper can adjust each card's size and
         * position.
         */
        private CardAdapterHelper helper = new CardAdapterHelper();

        /**
         * datas may be null; getItemCount then reports zero.
         */
        public AdvertlistAdapter(Context context, List<HomeEntity.BrandActivityBean> datas) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.datas = datas;
            this.context = context;
        }

        /**
         * Every card uses the single-image layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.layout_image, parent, false);
            // The helper sees each new card view before it is wrapped in a holder.
            helper.onCreateViewHolder(parent, view);
            return new CommonRecyclerHolder(context, view);
        }

        /**
         * position is captured for the click listener; notifyDataSetChanged in refreshUI rebinds
         * cards, so it stays aligned with datas.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final CommonRecyclerHolder myholder = (CommonRecyclerHolder) holder;
            // Passes the position and count so the helper can treat the first and last cards
            // differently.
            helper.onBindViewHolder(holder.itemView, position, getItemCount());
            String img = datas.get(position).getImgs();

            // imgs may hold several comma-separated paths and only the first is shown, for example
            // "a.jpg,b.jpg" shows a.jpg; without a comma the whole string is used.
            final String[] im_r = img.indexOf(",") >= 0 ? img.split(",") : new String[]{img};

            // The path is relative and takes Constants.SERVERIP as prefix.
            myholder.setImageByUrl(R.id.gimg, Constants.SERVERIP + im_r[0]);
            // The listener is set on gimg through the holder and opens ShoppingClasslistActivity
            // with the advert's id under objecId and its name as title.
            myholder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View view, int childPosition, Object data) {
                    if (!FastDoubleClick.isFastDoubleClick()) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("objecId", datas.get(position).getId());
                    bundle.putString("title", datas.get(position).getName());
                    Intent intent = new Intent(context, ShoppingClasslistActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }, R.id.gimg);
        }

        @Override
        public int getItemCount() {
            // Guarded for a null list so an adapter built with no data shows nothing.
            return datas == null ? 0 : datas.size();
        }

        /**
         * Swaps the list and redraws all cards; called from the promotion branch on later binds.
         */
        public void refreshUI(List<HomeEntity.BrandActivityBean> list) {
            datas = list;
            notifyDataSetChanged();
        }
    }


    /**
     * One block per activity, each holding its own nested list of modules.
     */
    private class FatherMustlistAdapter extends CommonRecyclerAdapter<HomeEntity.OtherActivityBean> {

        public FatherMustlistAdapter(Context context, List<HomeEntity.OtherActivityBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        /**
         * Builds a new MustlistAdapter on each bind, so the nested list always shows this
         * activity's modules and carries its name for clicks.
         */
        @Override
        public void convert(CommonRecyclerHolder holder, HomeEntity.OtherActivityBean data) {
            TextView title = holder.getView(R.id.tv_title);
            RecyclerView recyList = holder.getView(R.id.recyList);
            title.setText(data.getActivityName());
            // The activity name goes to the nested adapter, which sends it as the title of the
            // class list it opens.
            recyList.setAdapter(new MustlistAdapter(context, data.getModeList(), data.getActivityName()));
        }
    }


    /**
     * Lays out one activity's modules; each module's modeNum chooses among six layouts that show
     * one to four images, each opening a class list.
     */
    private class MustlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;
        private List<HomeEntity.OtherActivityBean.ModeListBean> datas;
        private Context context;
        /**
         * Sent as the title by every image click in this block.
         */
        private String activiName;

        public MustlistAdapter(Context context, List<HomeEntity.OtherActivityBean.ModeListBean> datas, String activiName) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.datas = datas;
            this.context = context;
            this.activiName = activiName;
        }

        /**
         * The view type is modeNum from getItemViewType; each case inflates its layout and fixes a
         * height from the screen width.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Types 1 to 6 have their own layouts; any other value, including 0 for an empty
            // modeNum, uses the one-image layout.
            switch (viewType) {
                case ITEM_ONE:
                    view = inflater.inflate(R.layout.item_home_must_one, parent, false);
                    // One wide image: (width minus 24 dp) times 0.423.
                    view.getLayoutParams().height = (int) ((screenWidth - DisplayUtil.dip2px(context, 24)) * 0.423);
                    break;
                case ITEM_TWO:
                    view = inflater.inflate(R.layout.item_home_must_two, parent, false);
                    // Integer division runs before the ratio: if dip2px(20) returns 60 on a 1080
                    // px screen, 1020 / 2 = 510, times 0.677 gives (int)(345.27) = 345 px.
                    view.getLayoutParams().height = (int) ((screenWidth - DisplayUtil.dip2px(context, 20)) / 2 * 0.677);
                    break;
                case ITEM_THREE:
                    view = inflater.inflate(R.layout.item_home_must_three, parent, false);
                    // Quarter-width based height, (width minus 22 dp) / 4 * 1.363, for the layout
                    // with four images.
                    view.getLayoutParams().height = (int) ((screenWidth - DisplayUtil.dip2px(context, 22)) / 4 * 1.363);
                    break;
                case ITEM_FOUR:
                    view = inflater.inflate(R.layout.item_home_must_four, parent, false);
                    view.getLayoutParams().height = (int) ((screenWidth - DisplayUtil.dip2px(context, 22)) / 2 * 1.367);
                    break;
                case ITEM_FIVE:
                    view = inflater.inflate(R.layout.item_home_must_five, parent, false);
                    view.getLayoutParams().height = (int) ((screenWidth - DisplayUtil.dip2px(context, 22)) / 2 * 1.363);
                    break;
                case ITEM_SIX:
                    view = inflater.inflate(R.layout.item_home_must_six, parent, false);
                    view.getLayoutParams().height = (int) ((screenWidth - DisplayUtil.dip2px(context, 20)) / 3 * 1.02);
                    break;
                // Reached by any type outside 1 to 6; onBindViewHolder's default case then sets
                // iv_shopimg to an empty URL.
                default:
                    view = inflater.inflate(R.layout.item_home_must_one, parent, false);
                    view.getLayoutParams().height = (int) ((screenWidth - DisplayUtil.dip2px(context, 24)) * 0.423);
                    break;
            }
            return new CommonRecyclerHolder(context, view);
        }

        /**
         * Each case reads a fixed number of children by index: one, two, four, three, two and
         * three for types 1 to 6, so a module must hold at least that many or get() throws.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final CommonRecyclerHolder myholder = (CommonRecyclerHolder) holder;
            // The bind uses the holder's view type, so it always matches the layout inflated for
            // it.
            HomeEntity.OtherActivityBean.ModeListBean data = datas.get(position);
            // Each clicked image carries its child's id as a tag, which the shared listener reads.
            switch (holder.getItemViewType()) {
                case ITEM_ONE:
                    Log.v("map", "ITEM_ONE=" + Constants.SERVERIP + data.getChildren().get(0).getImg());
                    myholder.setImageByUrl(R.id.iv_shopimg, Constants.SERVERIP + data.getChildren().get(0).getImg());
                    myholder.getView(R.id.iv_shopimg).setTag(data.getChildren().get(0).getId());
                    myholder.getView(R.id.iv_shopimg).setOnClickListener(listener);
                    break;
                // Left and right images take children 0 and 1.
                case ITEM_TWO:
                    Log.v("map", "ITEM_TWO=" + Constants.SERVERIP + data.getChildren().get(0).getImg());
                    Log.v("map", "ITEM_TWO=" + Constants.SERVERIP + data.getChildren().get(1).getImg());
                    myholder.setImageByUrl(R.id.iv_shopimg_left, Constants.SERVERIP + data.getChildren().get(0).getImg());
                    myholder.setImageByUrl(R.id.iv_shopimg_right, Constants.SERVERIP + data.getChildren().get(1).getImg());

                    myholder.getView(R.id.iv_shopimg_left).setTag(data.getChildren().get(0).getId());
                    myholder.getView(R.id.iv_shopimg_right).setTag(data.getChildren().get(1).getId());

                    myholder.getView(R.id.iv_shopimg_left).setOnClickListener(listener);
                    myholder.getView(R.id.iv_shopimg_right).setOnClickListener(listener);
                    break;
                // Four images take children 0 to 3.
                case ITEM_THREE:
                    Log.v("map", "ITEM_THREE=" + Constants.SERVERIP + data.getChildren().get(0).getImg());
                    Log.v("map", "ITEM_THREE=" + Constants.SERVERIP + data.getChildren().get(1).getImg());
                    Log.v("map", "ITEM_THREE=" + Constants.SERVERIP + data.getChildren().get(2).getImg());
                    Log.v("map", "ITEM_THREE=" + Constants.SERVERIP + data.getChildren().get(3).getImg());

                    myholder.setImageByUrl(R.id.iv_shopimg_one, Constants.SERVERIP + data.getChildren().get(0).getImg());
                    myholder.setImageByUrl(R.id.iv_shopimg_two, Constants.SERVERIP + data.getChildren().get(1).getImg());
                    myholder.setImageByUrl(R.id.iv_shopimg_three, Constants.SERVERIP + data.getChildren().get(2).getImg());
                    myholder.setImageByUrl(R.id.iv_shopimg_four, Constants.SERVERIP + data.getChildren().get(3).getImg());

                    myholder.getView(R.id.iv_shopimg_one).setTag(data.getChildren().get(0).getId());
                    myholder.getView(R.id.iv_shopimg_two).setTag(data.getChildren().get(1).getId());
                    myholder.getView(R.id.iv_shopimg_three).setTag(data.getChildren().get(2).getId());
                    myholder.getView(R.id.iv_shopimg_four).setTag(data.getChildren().get(3).getId());

                    myholder.getView(R.id.iv_shopimg_one).setOnClickListener(listener);
                    myholder.getView(R.id.iv_shopimg_two).setOnClickListener(listener);
                    myholder.getView(R.id.iv_shopimg_three).setOnClickListener(listener);
                    myholder.getView(R.id.iv_shopimg_four).setOnClickListener(listener);
                    break;

                // Three images take children 0 to 2.
                case ITEM_FOUR:
                    Log.v("map", "ITEM_FOUR=" + Constants.SERVERIP + data.getChildren().get(0).getImg());
                    Log.v("map", "ITEM_FOUR=" + Constants.SERVERIP + data.getChildren().get(1).getImg());
                    Log.v("map", "ITEM_FOUR=" + Constants.SERVERIP + data.getChildren().get(2).getImg());

                    myholder.setImageByUrl(R.id.iv_shopimg_one, Constants.SERVERIP + data.getChildren().get(0).getImg());
                    myholder.setImageByUrl(R.id.iv_shopimg_two, Constants.SERVERIP + data.getChildren().get(1).getImg());
                    myholder.setImageByUrl(R.id.iv_shopimg_three, Constants.SERVERIP + data.getChildren().get(2).getImg());

                    myholder.getView(R.id.iv_shopimg_one).setTag(data.getChildren().get(0).getId());
                    myholder.getView(R.id.iv_shopimg_two).setTag(data.getChildren().get(1).getId());
                    myholder.getView(R.id.iv_shopimg_three).setTag(data.getChildren().get(2).getId());

                    myholder.getView(R.id.iv_shopimg_one).setOnClickListener(listener);
                    myholder.getView(R.id.iv_shopimg_two).setOnClickListener(listener);
                    myholder.getView(R.id.iv_shopimg_three).setOnClickListener(listener);
                    break;

                // Two images take children 0 and 1.
                case ITEM_FIVE:
                    Log.v("map", "ITEM_FIVE=" + Constants.SERVERIP + data.getChildren().get(0).getImg());
                    Log.v("map", "ITEM_FIVE=" + Constants.SERVERIP + data.getChildren().get(1).getImg());

                    myholder.setImageByUrl(R.id.iv_shopimg_one, Constants.SERVERIP + data.getChildren().get(0).getImg());
                    myholder.setImageByUrl(R.id.iv_shopimg_two, Constants.SERVERIP + data.getChildren().get(1).getImg());

                    myholder.getView(R.id.iv_shopimg_one).setTag(data.getChildren().get(0).getId());
                    myholder.getView(R.id.iv_shopimg_two).setTag(data.getChildren().get(1).getId());

                    myholder.getView(R.id.iv_shopimg_one).setOnClickListener(listener);
                    myholder.getView(R.id.iv_shopimg_two).setOnClickListener(listener);
                    break;

                // Three images take children 0 to 2, in the layout sized by a third of the width.
                case ITEM_SIX:
                    Log.v("map", "ITEM_SIX=" + Constants.SERVERIP + data.getChildren().get(0).getImg());
                    Log.v("map", "ITEM_SIX=" + Constants.SERVERIP + data.getChildren().get(1).getImg());
                    Log.v("map", "ITEM_SIX=" + Constants.SERVERIP + data.getChildren().get(2).getImg());

                    myholder.setImageByUrl(R.id.iv_shopimg_one, Constants.SERVERIP + data.getChildren().get(0).getImg());
                    myholder.setImageByUrl(R.id.iv_shopimg_two, Constants.SERVERIP + data.getChildren().get(1).getImg());
                    myholder.setImageByUrl(R.id.iv_shopimg_three, Constants.SERVERIP + data.getChildren().get(2).getImg());

                    myholder.getView(R.id.iv_shopimg_one).setTag(data.getChildren().get(0).getId());
                    myholder.getView(R.id.iv_shopimg_two).setTag(data.getChildren().get(1).getId());
                    myholder.getView(R.id.iv_shopimg_three).setTag(data.getChildren().get(2).getId());

                    myholder.getView(R.id.iv_shopimg_one).setOnClickListener(listener);
                    myholder.getView(R.id.iv_shopimg_two).setOnClickListener(listener);
                    myholder.getView(R.id.iv_shopimg_three).setOnClickListener(listener);
                    break;

                // Unknown types clear the single image with an empty URL and set no tag or click.
                default:
                    myholder.setImageByUrl(R.id.iv_shopimg, "");
                    break;
            }
        }

        /**
         * Codes match the numeric modeNum from the data, so modeNum "3" selects ITEM_THREE.
         */
        private static final int ITEM_ONE = 1;
        private static final int ITEM_TWO = 2;
        private static final int ITEM_THREE = 3;
        private static final int ITEM_FOUR = 4;
        private static final int ITEM_FIVE = 5;
        private static final int ITEM_SIX = 6;

        @Override
        public int getItemViewType(int position) {
            // modeNum arrives as a string and must be numeric when present, otherwise
            // Integer.valueOf throws.
            String modeNum = datas.get(position).getModeNum();

            // An empty modeNum becomes 0, which no case names, so the default layout and bind
            // apply.
            return TextUtils.isEmpty(modeNum) ? 0 : Integer.valueOf(modeNum);
        }

        /**
         * Null data counts as no modules.
         */
        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

        /**
         * Swaps the module list and redraws all of it.
         */
        public void refreshData(List<HomeEntity.OtherActivityBean.ModeListBean> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        /**
         * One listener shared by every image in this block; the target id comes from the clicked
         * view's tag, not from a position.
         */
        private View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on only when FastDoubleClick.isFastDoubleClick() returns true.
                if (!FastDoubleClick.isFastDoubleClick()) return;
                Bundle bundle = new Bundle();
                // The tag set during bind holds the child id; an image bound by the default case
                // has no tag and no listener.
                bundle.putString("objecId", v.getTag().toString());
                bundle.putString("title", activiName);
                Intent intent = new Intent(context, ShoppingClasslistActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };
    }

}
