/*
 * Adapts a list of items to ViewPager pages: subclasses build each page in createView, and the
 * built views are cached in a SparseArray keyed by page position. instantiateItem reuses a cached
 * view or creates and caches a new one. destroyItem passes the view to recycleView, detaches it
 * and drops it from the cache. updateData and removeItem change the list and call
 * notifyDataSetChanged. An adapter built with a null list has no cache until updateData supplies a
 * list, and until then instantiateItem returns null and destroyItem does nothing.
 */
package com.cydalin.common.view;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.cydalin.common.util.Logger;

import java.util.List;

/*** 类表述: ViewPager的所使用的Adapter的抽象父类, 简化使用
 */
public abstract class AbstractViewPagerAdapter<T> extends PagerAdapter {
    protected List<T> items;

    //存放View的地方(key:为ViewPager中view的索引position,value:对应position位置的View)
    protected SparseArray<View> views;
    
    public AbstractViewPagerAdapter(List<T> items) {
        this.items = items;
        if (items != null) {
            views = new SparseArray<View>(items.size());
        }
    }

    /**
     * 子类用来创建新的实例
     * */
    public abstract View createView(int position);

    /***
     * 子类用来释放创建的view引用的资源
     * */
    public abstract void recycleView(View view);

    /**
     * 变化数据时,刷新
     */
    public void updateData(List<T> changedData) {
        Logger.log("AbstractViewPagerAdapter", "changedData:" + changedData);
        // When a different list is passed in, its elements are copied into the existing list
        // object instead of keeping the caller's reference, so changedData must be non-null on
        // this path and the held list must support clear and add.
        if (items != null && items != changedData) {
            items.clear();
            for (T item : changedData) {
                items.add(item);
            }
        } else {
            // Reached when there is no list yet or the same list object comes back after being
            // edited in place; the reference is adopted as is and may be null.
            items = changedData;
        }
        // Creates the cache lazily for an adapter that was constructed with a null list.
        if (views == null && items != null) {
            views = new SparseArray<View>(items.size());
        }
        this.notifyDataSetChanged();
    }

    public T getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException, as List.get does.
        return items != null ? items.get(position) : null;
    }

    /**
     * 移除一个元素
     */
    public void removeItem(int position) {
        if (items != null) {
            items.remove(position);
        }
        if (views != null) {
            // Cached views keep their old position keys; getItemPosition then has every page
            // rebuilt, so no later page keeps a view built for another item.
            views.remove(position);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.log("AbstractViewPagerAdapter", "destroyItem...");
        // With no cache, instantiateItem never added a page, so there is nothing to remove.
        if (views == null) {
            return;
        }
        // The page object is the view that instantiateItem returned for this page.
        View view = (View) object;
        recycleView(view);
        container.removeView(view);
        views.remove(position);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after every data change, since cached views are keyed by position.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, so matching is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View result = null;
        if (views == null) {
            return null;
        }
        // A view still cached for this position is attached again without calling createView.
        result = views.get(position);
        if (result != null) {
            container.addView(result);
            return result;
        }
        // The new view is cached before it is attached, so destroyItem can later find and remove
        // it by position.
        result = this.createView(position);
        views.put(position, result);
        container.addView(result);
        return result;
    }
}
