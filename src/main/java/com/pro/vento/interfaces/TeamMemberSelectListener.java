package com.pro.vento.interfaces;

import com.pro.vento.model.UserDetailModel;

/**
 * Passes both the selected member model and its list position.
 */
public interface TeamMemberSelectListener {
    void onTeamMemberSelect(UserDetailModel detailModel, int position);
}
