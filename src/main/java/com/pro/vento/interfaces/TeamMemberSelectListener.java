package com.pro.vento.interfaces;

import com.pro.vento.model.UserDetailModel;

/**
 * Passes both the selected member model and the action to take on it (view or edit).
 */
public interface TeamMemberSelectListener {
    void onTeamMemberSelect(UserDetailModel detailModel, int action);
}
