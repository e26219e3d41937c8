<?php
// Anonymous comments, with no 15 s wait between them.
add_filter('rest_allow_anonymous_comments', '__return_true');
add_filter('comment_flood_filter', '__return_false');
