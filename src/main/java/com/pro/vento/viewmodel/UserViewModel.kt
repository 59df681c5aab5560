/*
 * Passes a login request straight to UserRepository and hands its LiveData of
 * Resource<UserDetailModel> to the UI. The nested factory lets a ViewModelProvider build this view
 * model with the repository supplied.
 */
package com.pro.vento.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pro.vento.model.Resource
import com.pro.vento.model.UserDetailModel
import com.pro.vento.model.request_model.LoginModel_RM
import com.pro.vento.repository.UserRepository

class UserViewModel(
        private val userRepository: UserRepository
) : ViewModel() {

    fun loginUser(loginRequest: LoginModel_RM):
            MutableLiveData<Resource<UserDetailModel>> {
        return userRepository.login(loginRequest)
    }

    @Suppress("UNCHECKED_CAST")
    class UserViewModelFactory(
            private val userRepository: UserRepository
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Always builds a UserViewModel, whatever modelClass is asked for.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return UserViewModel(userRepository) as T
        }
    }
}
