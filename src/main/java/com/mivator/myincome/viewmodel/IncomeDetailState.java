/*
 * A plain holder pairing a PMyIncomeEntity with the user read once from LoginRepository when the
 * holder is created.
 */
package com.mivator.myincome.viewmodel;

import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.myincome.entity.PMyIncomeEntity;

public class IncomeDetailState {
    public PMyIncomeEntity incomeDetail = new PMyIncomeEntity();
    public User user = LoginRepository.getInstance().getUser();


}
