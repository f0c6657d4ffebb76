/*
 * Serializable holder that builds both the user-data and the data-entry groupers from one
 * UserExitsConfig, so both read the same configuration. Lombok @Data supplies getters, equals,
 * hashCode and toString.
 */
package com.bravetix.tlc.model.tramas.transformations;

import com.bravetix.tlc.model.converters.config.UserExitsConfig;

import java.io.Serializable;

import lombok.Data;

@Data
public final class UserExitTransformations implements Serializable {

    private static final long serialVersionUID = 6503670908804891694L;

    private final UserDataTransformations userDataTransformations;
    private final DataEntryTransformations dataEntryTransformations;

    public UserExitTransformations(UserExitsConfig config) {
        userDataTransformations = new UserDataTransformations(config);
        dataEntryTransformations = new DataEntryTransformations(config);
    }
}
