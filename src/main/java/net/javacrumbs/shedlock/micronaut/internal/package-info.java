/**
 * Applies the NonNullApi and NonNullFields annotations to this entire package.
 */
@NonNullApi
@NonNullFields
package net.javacrumbs.shedlock.micronaut.internal;

import net.javacrumbs.shedlock.support.annotation.NonNullApi;
import net.javacrumbs.shedlock.support.annotation.NonNullFields;
