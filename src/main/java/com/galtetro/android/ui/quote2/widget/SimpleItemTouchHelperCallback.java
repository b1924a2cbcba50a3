package com.galtetro.android.ui.quote2.widget;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An implementation of {@link ItemTouchHelper.Callback} for drag & drop of items.
 * Long-press drag and swipe are disabled, so drags have to be started manually.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public static final float ALPHA_FULL = 1.0f;

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press drag is off, so a drag starts only when other code calls
        // ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // ItemTouchHelper starts no swipe from a gesture, even though list layouts return swipe
        // flags below. onSwiped and the fade in onChildDraw run only after an explicit startSwipe
        // call.
        return false;
    }

    /**
     * swipe-to-dismiss可滑動消除的方式，drag拖动的方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Grids may drag in all four directions and have no swipe. Other layouts drag only
        // vertically.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                    ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0); // 允许上下左右拖动
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END); // 允许上下拖动, 左右滑动
        }
    }


    /**
     * 当一个 ItemView 被移动后调用，通知 adapter 交换位置。
     *
     * @param recyclerView 绑定到 ItemTouchHelper 上的 RecyclerView
     * @param source       被拖动的 ViewHolder
     * @param fromPos      被拖动 item 的原位置
     * @param target       目标位置 ItemView 的 ViewHolder, 被拖的 item 将和该item互换位置
     * @param toPos        目标位置
     * @param fromX        The updated left of the View.
     * @param fromY        The updated top of the View.
     */
    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos,
                        RecyclerView.ViewHolder target, int toPos, int fromX, int fromY) {
        // The super call scrolls if needed to keep the moved view visible. The adapter then
        // reorders its data, and the result of onItemMove is ignored.
        super.onMoved(recyclerView, source, fromPos, target, toPos, fromX, fromY);
        mAdapter.onItemMove(fromPos, toPos);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Only holders of the same view type may trade places. Returning false leaves the item
        // where it is, and onMoved is not called.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Fade out the item while it is swiped
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with swipe distance. On a 400 px wide item, dX = -100 gives 1 -
            // 100/400 = 0.75, and a full-width swipe gives 0.
            float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // super is skipped for swipes, so the translation has to be applied here.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
                    isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder itemViewHolder, int actionState) {
        // We only want the active item
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (itemViewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolderImpl = (ItemTouchHelperViewHolder) itemViewHolder;
                itemViewHolderImpl.onItemSelected();
            }
        }

        super.onSelectedChanged(itemViewHolder, actionState);
    }

    /**
     * 状态被重置时调用
     *
     * @param recyclerView The RecyclerView that is ItemTouchHelper is attached to.
     * @param viewHolder   The ViewHolder which should be cleared.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A swipe may have left the alpha below 1, and the view can be reused for another item.
        viewHolder.itemView.setAlpha(ALPHA_FULL); // 恢复item的透明度并且
        if (viewHolder instanceof ItemTouchHelperViewHolder) { // 把开始拖动或侧滑状态设置为false
            ItemTouchHelperViewHolder itemViewHolderImpl = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolderImpl.onItemClear();
        }
    }

}
