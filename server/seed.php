<?php
// Installs WordPress and seeds it: 12 posts, one a day from 2026-01-01, post N titled "Post N"
// (post 3 "Fish & Chips"), in category News, Sport or Tech (N % 3), tagged "even" when N is even,
// "zebra" in the content of posts 4, 8 and 12, post 2 sticky, and a 300x200 featured image on
// every post but 5 and 10.
define('WP_INSTALLING', true);
require '/usr/share/wordpress/wp-load.php';
function wp_new_blog_notification() {}
require ABSPATH . 'wp-admin/includes/upgrade.php';
wp_install('News', 'admin', 'admin@example.com', true, '', 'admin');
wp_delete_post(1, true);
update_option('permalink_structure', '/%postname%/');
foreach (['News', 'Sport', 'Tech'] as $name) $cats[] = wp_insert_term($name, 'category')['term_id'];
for ($n = 1; $n <= 12; $n++) {
  $id = wp_insert_post([
    'post_title' => $n == 3 ? 'Fish & Chips' : "Post $n",
    'post_content' => "<p>Body of post $n" . ($n % 4 ? '' : ' about a zebra') . '.</p>',
    'post_status' => 'publish',
    'post_date' => sprintf('2026-01-%02d 10:00:00', $n),
    'post_category' => [$cats[$n % 3]],
    'tags_input' => $n % 2 ? [] : ['even'],
  ]);
  if ($n == 2) stick_post($id);
  if ($n % 5 == 0) continue;
  $im = imagecreatetruecolor(300, 200);
  imagefill($im, 0, 0, 0x3366AA);
  ob_start();
  imagepng($im);
  $file = wp_upload_bits("post-$n.png", null, ob_get_clean())['file'];
  $media = wp_insert_attachment(['post_mime_type' => 'image/png', 'post_title' => "Image $n"], $file, $id);
  wp_update_attachment_metadata($media, wp_generate_attachment_metadata($media, $file));
  set_post_thumbnail($id, $media);
}
