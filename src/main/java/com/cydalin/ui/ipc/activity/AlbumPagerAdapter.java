package com.cydalin.ui.ipc.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

/**
 * Pages are the owner's players, one fragment per album entry. Positions are not kept across
 * notifyDataSetChanged, so a removed entry's page goes away.
 */
class AlbumPagerAdapter extends FragmentStatePagerAdapter {
    final IPCAlbumPagerActivity owner;

    AlbumPagerAdapter(IPCAlbumPagerActivity owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public Fragment getItem(int position) {
        return owner.players.get(position);
    }

    @Override
    public int getCount() {
        return owner.players.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
