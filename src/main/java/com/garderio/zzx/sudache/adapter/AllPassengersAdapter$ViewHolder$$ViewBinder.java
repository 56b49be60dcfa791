/*
 * Binds and unbinds the view fields of an AllPassengersAdapter row holder for ButterKnife. bind
 * looks up each child view by its resource id in source and stores it in the matching holder
 * field, and unbind sets the same fields back to null. Both methods must match the @Bind fields
 * declared in AllPassengersAdapter.ViewHolder, whose constructor calls ButterKnife.bind.
 */
package com.garderio.zzx.sudache.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garderio.zzx.sudache.R;

public class AllPassengersAdapter$ViewHolder$$ViewBinder<T extends AllPassengersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws with the quoted field text if the id is missing from the row, so
        // every id listed here must exist in the inflated row layout.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        // castView turns the found view into the field's declared type, TextView or CircleView,
        // and reports the same id and field text if that fails.
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_people_count, "field 'tvPeopleCount'");
        target.tvPeopleCount = finder.castView(view, R.id.tv_people_count, "field 'tvPeopleCount'");
        view = finder.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress'");
        target.tvStartAddress = finder.castView(view, R.id.tv_start_address, "field 'tvStartAddress'");
        view = finder.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress'");
        target.tvEndAddress = finder.castView(view, R.id.tv_end_address, "field 'tvEndAddress'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead'");
        target.imgUserHead = finder.castView(view, R.id.img_user_head, "field 'imgUserHead'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.view_index, "field 'viewIndex'");
        // viewIndex, view1 and view2 are declared as plain View, so the found view is stored
        // without a cast.
        target.viewIndex = view;
        view = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
        target.view2 = view;
    }

    @Override
    public void unbind(T target) {
        // Each bound field is cleared, so the holder no longer refers to the row's views and any
        // field read after this is null.
        target.tvTime = null;
        target.tvPeopleCount = null;
        target.tvStartAddress = null;
        target.tvEndAddress = null;
        target.tvPrice = null;
        target.imgUserHead = null;
        target.tvUserName = null;
        target.viewIndex = null;
        target.view1 = null;
        target.view2 = null;
    }
}
