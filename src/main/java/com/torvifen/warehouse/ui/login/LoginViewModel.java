/*
 * Holds the login steps used by LoginFragment and SalesPointsFragment, which both obtain it
 * through obtainActivityViewModel. login and selectSalesPoint return Rx sources that call the
 * repository only when subscribed. SalesPointsFragment passes the profile loaded from
 * getUserProfile back through setProfile, and saveUserInfo later reads it to describe the chosen
 * sales point, so setProfile must come first for those fields to be filled.
 */
package com.torvifen.warehouse.ui.login;

import io.reactivex.Completable;
import io.reactivex.Observable;

import android.arch.lifecycle.ViewModel;

import com.torvifen.warehouse.repository.WarehouseRepository;
import com.torvifen.warehouse.repository.api.ResultLiveData;
import com.torvifen.warehouse.repository.api.Resource;
import com.torvifen.warehouse.repository.model.api.Credentials;
import com.torvifen.warehouse.repository.model.api.SalesPoint;
import com.torvifen.warehouse.repository.model.api.UserProfile;
import com.torvifen.warehouse.repository.model.pref.UserInfo;
import com.torvifen.warehouse.util.WarehouseUtils;

import java.util.ArrayList;
import java.util.Objects;

public class LoginViewModel extends ViewModel {

    private WarehouseRepository repository;
    /**
     * Set by the sales-point screen after the profile loads; while it is null, saveUserInfo saves
     * empty user and sales point fields.
     */
    private UserProfile profile;

    public LoginViewModel(WarehouseRepository repository) {
        this.repository = repository;
    }

    public Observable<Resource<Boolean>> login(String username, String password) {
        Credentials credentials = new Credentials();
        credentials.longTerm = true;
        credentials.username = username;
        credentials.password = password;

        // fromCallable defers repository.login until subscription and emits its Resource once, on
        // the subscribing thread.
        return Observable.fromCallable(() -> repository.login(credentials));
    }

    public ResultLiveData<UserProfile> getUserProfile() {
        return repository.getUserProfile();
    }

    public Completable selectSalesPoint(Long salesPointId, Long userId) {
        // Both ids are written together when subscribed; SalesPointsFragment chains saveUserInfo
        // after this.
        return Completable.fromAction(() -> {
            repository.setSalesPointId(salesPointId);
            repository.setUserId(userId);
        });
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public Completable saveUserInfo(Long salesPointId) {
        // The UserInfo is filled now, when saveUserInfo is called, from the profile as it stands;
        // only the repository write waits for subscription.
        UserInfo info = new UserInfo();
        info.userName = profile != null ? profile.name : null;
        info.userSurname = profile != null ? profile.surname : null;
        info.userEmail = profile != null ? profile.email : null;

        // A missing profile, account or sales point list leaves the sales point fields null, and
        // so does an id that is not in the list.
        if (profile != null && profile.account != null && profile.account.salesPoints != null) {
            for (SalesPoint salesPoint : profile.account.salesPoints) {
                // Objects.equals compares the Long ids by value and accepts nulls; the loop stops
                // at the first match.
                if (Objects.equals(salesPoint.id, salesPointId)) {
                    info.salesPointName = salesPoint.name;
                    info.salesPointDescription = salesPoint.description;

                    // The address parts go in as street, city, district, country, each added even
                    // when null, and WarehouseUtils.join makes one string from them.
                    ArrayList<String> addressParts = new ArrayList<>();
                    addressParts.add(salesPoint.street);
                    addressParts.add(salesPoint.city);
                    addressParts.add(salesPoint.district);
                    addressParts.add(salesPoint.country);

                    info.salesPointAddress = WarehouseUtils.join(addressParts);
                    break;
                }
            }
        }

        return Completable.fromAction(() -> {
            repository.saveUserInfo(info);
        });
    }
}
