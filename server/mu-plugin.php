<?php
// Lets the app post comments without signing in, and more than one in 15 s from one address.
add_filter('rest_allow_anonymous_comments', '__return_true');
add_filter('comment_flood_filter', '__return_false');
