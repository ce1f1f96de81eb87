/*
 * Three post kinds, NONE meaning none; ordinals follow declaration order.
 */
package com.almetra.login;

enum PostType {
    NONE,
    POST_PHOTO,
    POST_STATUS_UPDATE
}
